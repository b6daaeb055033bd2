/*
 * Holds three composable lambdas that each build one election widget item from fixed sample values
 * and render it. Each lambda builds the item, wraps it with a remembered no-op click handler in an
 * ElectionWidgetState, and passes that state with false to ElectionWidgetContentView. The first
 * renders an EditorialElectionStatusWidget with three status groups. The other two render
 * EditorialElectionResultsWidget items that share the same three progress entries and differ in
 * one constructor argument.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ButtonStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsProgress
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusGroup
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionStatusWidget
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

// Sample election widgets rendered with fixed data.
object `ComposableSingletons$ElectionWidgetViewKt` {

   /**
    * Renders a status widget whose three groups pair a value with an optional suffix, such as "98"
    * with "/98", and give the first group a null suffix. The no-op handler sits inside remember,
    * so recompositions reuse the same lambda reference, and ElectionWidgetState, being a data
    * class, keeps comparing equal. The third argument sets durationUntilUpdateInWholeSeconds to 22
    * instead of the default 60, and totalPartyProgress keeps its default of 0f.
    */
   internal val `lambda$730700796`: @Composable () -> Unit = {
      val defaultStatus = EditorialViewItemType.ElectionStatusWidget
      val defaultBackgroundColor = DynamicColor("Election/Contrast/2", "Election/Contrast/2")

      val groups: PersistentList<EditorialElectionStatusGroup> = persistentListOf(
         EditorialElectionStatusGroup("100.0%", null, "Optalt i alt"),
         EditorialElectionStatusGroup("98", "/98", "Kommuner optalt"),
         EditorialElectionStatusGroup("6", "/98", "Borgmestre valgt"),
      )

      val defaultItem: ElectionDataWidget = EditorialElectionStatusWidget(
            "action",  defaultBackgroundColor,
            ButtonStyle.PRIMARY,
            "Se alle resultater",   "1",
            null,
            "https://editorial-api.example/static/kv25_logo_dark_text.png",
            "https://editorial-api.example/static/kv25_logo_light_text.png",
            "general_status_widget",
             defaultStatus, null,
            null,
            null,
            null,
            null,
               groups  )

      val onCTAButtonClick: () -> Unit = remember { {} }
      val electionWidgetState = ElectionWidgetState(defaultItem, onCTAButtonClick, 22)
      ElectionWidgetContentView(electionWidgetState, false)
   }

   /**
    * Renders a results widget with three progress entries, each holding a colour token, an integer
    * from 1 to 3, a fraction (0.494, 0.42, 0.092), a label and a count string. Here the fifth
    * constructor argument is null. The state receives 0 seconds and 0.0f explicitly, so neither
    * default of 60 or 0f applies by omission.
    */
   internal val `lambda$225046360`: @Composable () -> Unit = {
      val defaultType = EditorialViewItemType.ElectionResultsWidget

      val progress: PersistentList<EditorialElectionResultsProgress> = persistentListOf(
         EditorialElectionResultsProgress(DynamicColor("External/Political/A", "External/Political/A"), 1, 0.494, "Rød blok", "86"),
         EditorialElectionResultsProgress(DynamicColor("External/Political/V", "External/Political/V"), 2, 0.42, "Blå blok", "73"),
         EditorialElectionResultsProgress(DynamicColor("External/Political/M", "External/Political/M"), 3, 0.092, "Moderaterne", "16"),
      )

      val defaultItem: ElectionDataWidget = EditorialElectionResultsWidget("app.example://article?id=fv26",
            DynamicColor("Election/Contrast/2", "Election/Contrast/2"),
            null,
               ButtonStyle.PRIMARY,
            null, DynamicColor("#FAF5EB", "#1C1C2E"),
            "1",
            false,
            "Exit poll baseret på 1.000 respondenter",
            "https://editorial-api.example/static/kv25_logo_dark_text.png",
            "https://editorial-api.example/static/kv25_logo_light_text.png",
            "",
               defaultType,
            null,
            "1710362040",
            false,
            false,
            "Exit poll",
               progress,
            null
               )

      val onCTAButtonClick: () -> Unit = remember { {} }
      val electionWidgetState = ElectionWidgetState(defaultItem, onCTAButtonClick, 0, 0.0f)
      ElectionWidgetContentView(electionWidgetState, false)
   }

   /**
    * Identical to the previous results lambda except for the fifth constructor argument, which is
    * the text "Se alle resultater" instead of null. Rendering both lambdas side by side shows the
    * widget with and without that value.
    */
   internal val `lambda$1076200157`: @Composable () -> Unit = {
      val defaultType = EditorialViewItemType.ElectionResultsWidget

      val progress: PersistentList<EditorialElectionResultsProgress> = persistentListOf(
         EditorialElectionResultsProgress(DynamicColor("External/Political/A", "External/Political/A"), 1, 0.494, "Rød blok", "86"),
         EditorialElectionResultsProgress(DynamicColor("External/Political/V", "External/Political/V"), 2, 0.42, "Blå blok", "73"),
         EditorialElectionResultsProgress(DynamicColor("External/Political/M", "External/Political/M"), 3, 0.092, "Moderaterne", "16"),
      )

      val defaultItem: ElectionDataWidget = EditorialElectionResultsWidget("app.example://article?id=fv26",
            DynamicColor("Election/Contrast/2", "Election/Contrast/2"),
            null,
               ButtonStyle.PRIMARY,
                  "Se alle resultater",
               DynamicColor("#FAF5EB", "#1C1C2E"),
               "1",
            false,
            "Exit poll baseret på 1.000 respondenter",
            "https://editorial-api.example/static/kv25_logo_dark_text.png",
            "https://editorial-api.example/static/kv25_logo_light_text.png",
            "",
               defaultType,
            null,
            "1710362040",
            false,
            false,
            "Exit poll",
               progress,
               null
               )

      val onCTAButtonClick: () -> Unit = remember { {} }
      val electionWidgetState = ElectionWidgetState(defaultItem, onCTAButtonClick, 0, 0.0f)
      ElectionWidgetContentView(electionWidgetState, false)
   }
}
