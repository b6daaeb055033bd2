/*
 * Koin bindings for the widget: one shared WidgetArticleRepository built on the NewTeasersApi
 * registered under the NEW_TEASER_APISERVICE qualifier, and a new WidgetSectionAdapter for each
 * injection.
 */
package dk.tv2.nyhedscenter.widget

import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.widget.WidgetArticleRepository
import dk.tv2.nyhedscenter.NEW_TEASER_APISERVICE
import org.koin.core.qualifier.named
import org.koin.dsl.module

val widgetModule = module {

    single { WidgetArticleRepository(get<NewTeasersApi>(named(NEW_TEASER_APISERVICE))) }

    // The click callback comes in as an injection parameter; get() supplies the adapter's Context.
    factory { (onSectionClicked: (Section) -> Unit) ->
        WidgetSectionAdapter(get(), onSectionClicked)
    }
}
