package dk.tv2.nyhedscenter.widget

import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.widget.WidgetArticleRepository
import org.koin.dsl.module

val widgetModule = module {

    // One repository instance is shared by every injection point.
    single { WidgetArticleRepository(get<NewTeasersApi>()) }

    // A new adapter is built per injection, with the click callback passed in as a parameter.
    factory { (onSectionClicked: (Section) -> Unit) ->
        WidgetSectionAdapter(get(), onSectionClicked)
    }
}
