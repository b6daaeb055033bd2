package dk.tv2.nyhedscenter.widget

import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidget
import dk.tv2.nyhedscenter.main.MainActivity

// Each access builds a new widget that opens the tapped teaser's article in MainActivity.
val teaserHomeScreenWidget: TeaserHomeScreenWidget
    get() = TeaserHomeScreenWidget { teaser ->
        actionStartActivity(
            activity = MainActivity::class.java,
            parameters = actionParametersOf(
                ActionParameters.Key<String>("extra.article.id") to teaser.articleId,
            ),
        )
    }
