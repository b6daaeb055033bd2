/*
 * Defines one composable lambda that renders FeaturedTournamentsView over a fixed list of five
 * tournament previews. The lambda wraps the list in a FeaturedTournaments item with a title, and
 * its click listener does nothing.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.runtime.Composable
import dk.tv2.android.core.sharedsport.domain.entity.FeaturedTournaments
import dk.tv2.android.core.sharedsport.domain.entity.TournamentPreview

internal object `ComposableSingletons$FeaturedTournamentsViewKt` {
  /**
   * The five entries mix football and cycling tournaments and vary the optional fields. The second
   * entry has empty logo and colour strings, while the others carry hex colours and logo URLs, so
   * the view gets both filled and empty branding. Only the fourth entry has a non-empty search
   * tag, and the boolean is true only for the two cycling entries.
   */
  internal val `lambda$952155096`: @Composable () -> Unit = {
    val tournaments = listOf<TournamentPreview>(TournamentPreview("", "es", "Spanien", "male", "urn:tv2:free:sport:football:tournament:87:23686", false, "La Liga (M)", "2024/2025", "https://apps.example/tournamentlogos/la_liga.png", primaryColor = "#fbca46", secondaryColor = "#ce1720", searchTag = "", externalId = "3245678"), TournamentPreview("", "dk", "Danmark", "male", "urn:tv2:free:sport:football:tournament:46:27018", false, "Superliga (M)", "2025/2026", "", primaryColor = "", secondaryColor = "", searchTag = "", externalId = "3245678"), TournamentPreview("", "it", "Italien", "male", "urn:tv2:free:sport:football:tournament:55:27044", false, "Serie A (M)", "2025/2026", "https://apps.example/tournamentlogos/serie_a.png", primaryColor = "#6da544", secondaryColor = "#ce1720", searchTag = "", externalId = "3245678"), TournamentPreview("", "fr", "Frankrig", "male", "urn:tv2:free:sport:cycling:tournament:10356:895458", true, "Tour de France (M)", "2025", "https://apps.example/tournamentlogos/tour_de_france.png", primaryColor = "#ffff00", secondaryColor = "#ff9c00", searchTag = "TOURDEFRANCE", externalId = "3245678"), TournamentPreview("", "es", "Spanien", "male", "urn:tv2:free:sport:cycling:tournament:10356:895826", true, "Vuelta a España (M)", "2025", "https://apps.example/tournamentlogos/la_vuelta.png", primaryColor = "#fe2b1a", secondaryColor = "#ffffff", searchTag = "", externalId = "3245678"))
    FeaturedTournamentsView(content = FeaturedTournaments(id = "TODO()", title = "Eksempel Anbefaler", tournaments = tournaments), clickListener = {})
  }
}
