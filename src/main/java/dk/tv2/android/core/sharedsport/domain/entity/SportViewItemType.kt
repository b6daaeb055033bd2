/*
 * Lists every kind of sport view item and links each kind to the class that models it. Going from
 * a raw type string to a class takes two steps: getByType turns the string into a constant, or
 * into null when nothing matches, and getClassType turns that constant into a Class object. The
 * constants carry no state. getClassType's when has a branch for each constant, so a new constant
 * must get a branch there before the code compiles.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import dk.tv2.android.core.sharedsport.domain.entity.adview.AdViewContainer
import dk.tv2.android.core.sharedsport.domain.entity.bannergroup.BannerGroupItem
import dk.tv2.android.core.sharedsport.domain.entity.bannergroup.DateHeaderItem
import dk.tv2.android.core.sharedsport.domain.entity.cycling.CyclingEventImage
import dk.tv2.android.core.sharedsport.domain.entity.cycling.CyclingEventLiveGroups
import dk.tv2.android.core.sharedsport.domain.entity.cycling.CyclingEventResults
import dk.tv2.android.core.sharedsport.domain.entity.cycling.CyclingEventStartList
import dk.tv2.android.core.sharedsport.domain.entity.cycling.CyclingTournamentEvents
import dk.tv2.android.core.sharedsport.domain.entity.cycling.checkpoint.CyclingEventCheckpoints
import dk.tv2.android.core.sharedsport.domain.entity.cycling.checkpoint.CyclingEventCheckpointsList
import dk.tv2.android.core.sharedsport.domain.entity.cycling.standings.CyclingEventClassificationList
import dk.tv2.android.core.sharedsport.domain.entity.cycling.standings.CyclingEventClassifications
import dk.tv2.android.core.sharedsport.domain.entity.editorial.EditorialCarrousel
import dk.tv2.android.core.sharedsport.domain.entity.editorial.EditorialList
import dk.tv2.android.core.sharedsport.domain.entity.events.MatchInfo
import dk.tv2.android.core.sharedsport.domain.entity.events.TournamentStandings
import dk.tv2.android.core.sharedsport.domain.entity.events.incidents.EventIncidents
import dk.tv2.android.core.sharedsport.domain.entity.events.lineup.EventLineup
import dk.tv2.android.core.sharedsport.domain.entity.events.lineup.EventLineupOverview
import dk.tv2.android.core.sharedsport.domain.entity.events.statistics.EventStatistics
import dk.tv2.android.core.sharedsport.domain.entity.events.statistics.EventStatisticsOverview
import dk.tv2.android.core.sharedsport.domain.entity.results.CyclingEventPreview
import dk.tv2.android.core.sharedsport.domain.entity.results.Formula1EventPreview
import dk.tv2.android.core.sharedsport.domain.entity.results.TeamEventPoster
import dk.tv2.android.core.sharedsport.domain.entity.results.TeamEventPreview
import dk.tv2.android.core.sharedsport.domain.entity.results.TeamTournamentMatches
import dk.tv2.android.core.sharedsport.domain.entity.results.TournamentEvents
import dk.tv2.android.core.sharedsport.domain.entity.results.TournamentUpcomingMatches
import dk.tv2.android.core.sharedsport.domain.entity.table.GenericTable
import dk.tv2.android.core.sharedsport.domain.entity.tournament.LiteTournamentList
import dk.tv2.android.core.sharedsport.domain.entity.tourradio.TourRadio
import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.UpcomingMatch
import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.UpcomingMatches

/**
 * The constant names themselves are the lookup keys for getByType, so renaming one changes which
 * strings it accepts.
 */
enum class SportViewItemType {
    ADVIEW,
    BANNERGROUP,
    CYCLINGEVENTCHECKPOINTS,
    CYCLINGEVENTCHECKPOINTSLIST,
    CYCLINGEVENTCLASSIFICATIONLIST,
    CYCLINGEVENTCLASSIFICATIONS,
    CYCLINGEVENTIMAGE,
    CYCLINGEVENTLIVEGROUPS,
    CYCLINGEVENTPREVIEW,
    CYCLINGEVENTRESULTS,
    CYCLINGEVENTSTAGEDETAILS,
    CYCLINGEVENTSTARTLIST,
    CYCLINGTOURNAMENTEVENTS,
    DAILYEVENTS,
    DATEHEADER,
    EDITORIALCARROUSEL,
    EDITORIALLIST,
    EVENTINCIDENTS,
    EVENTLINEUP,
    EVENTLINEUPOVERVIEW,
    EVENTSTATISTICS,
    EVENTSTATISTICSOVERVIEW,
    FEATUREDTOURNAMENTS,
    FORMULA1EVENTPREVIEW,
    GENERICTABLE,
    LITETOURNAMENTLIST,
    MATCHINFO,
    TEAMEVENTPOSTER,
    TEAMEVENTPREVIEW,
    TOURNAMENTLINKHEADER,
    TOURNAMENTMATCHES,
    TOURNAMENTUPCOMINGMATCHES,
    TOURNAMENTPREVIEW,
    TOURNAMENTSTANDINGS,
    TOURRADIO,
    UPCOMINGMATCH,
    UPCOMINGMATCHES,
    SECTIONLIST;

    companion object {
        // Case-insensitive lookup by enum name; null when nothing matches
        fun getByType(type: String?): SportViewItemType? {
            // Scans entries in declaration order; since names are unique, at most one can match,
            // so the first hit is the answer. Example: "bannerGroup" and "BANNERGROUP" both
            // lowercase to "bannergroup" and return BANNERGROUP.
            SportViewItemType.entries.forEach {
                // A null type makes the right side null, which never equals a non-null name, so
                // null input falls through to the null result. lowercase() uses the invariant
                // locale, so the comparison does not shift with the device language.
                if (it.name.lowercase() == type?.lowercase()) {
                    return it
                }
            }
            // Reached for null, unknown or misspelled input; callers must handle the null rather
            // than assume a constant.
            return null
        }
    }

    /**
     * Maps each constant to its model class. The mapping is not one-to-one:
     * CYCLINGEVENTSTAGEDETAILS shares CyclingEventImage with CYCLINGEVENTIMAGE, and DAILYEVENTS
     * shares EventLineupOverview with EVENTLINEUPOVERVIEW. A class alone therefore cannot tell
     * which constant produced it.
     */
    fun getClassType(): Class<*> {
        // The when is an expression over an enum with no else branch, so the compiler checks that
        // it covers every constant.
        return when (this) {
            ADVIEW -> AdViewContainer::class.java
            BANNERGROUP -> BannerGroupItem::class.java
            CYCLINGEVENTCLASSIFICATIONLIST -> CyclingEventClassificationList::class.java
            CYCLINGEVENTCLASSIFICATIONS -> CyclingEventClassifications::class.java
            CYCLINGEVENTCHECKPOINTS -> CyclingEventCheckpoints::class.java
            CYCLINGEVENTCHECKPOINTSLIST -> CyclingEventCheckpointsList::class.java
            CYCLINGEVENTIMAGE -> CyclingEventImage::class.java
            CYCLINGEVENTLIVEGROUPS -> CyclingEventLiveGroups::class.java
            CYCLINGEVENTPREVIEW -> CyclingEventPreview::class.java
            CYCLINGEVENTRESULTS -> CyclingEventResults::class.java
            CYCLINGEVENTSTAGEDETAILS -> CyclingEventImage::class.java
            CYCLINGEVENTSTARTLIST -> CyclingEventStartList::class.java
            CYCLINGTOURNAMENTEVENTS -> CyclingTournamentEvents::class.java
            DAILYEVENTS -> EventLineupOverview::class.java
            DATEHEADER -> DateHeaderItem::class.java
            EDITORIALCARROUSEL -> EditorialCarrousel::class.java
            EDITORIALLIST -> EditorialList::class.java
            EVENTINCIDENTS -> EventIncidents::class.java
            EVENTLINEUP -> EventLineup::class.java
            EVENTLINEUPOVERVIEW -> EventLineupOverview::class.java
            EVENTSTATISTICS -> EventStatistics::class.java
            EVENTSTATISTICSOVERVIEW -> EventStatisticsOverview::class.java
            FEATUREDTOURNAMENTS -> FeaturedTournaments::class.java
            // Branch order has no effect here, since each constant matches exactly one branch;
            // SECTIONLIST sits out of declaration order without changing anything.
            SECTIONLIST -> SectionList::class.java
            FORMULA1EVENTPREVIEW -> Formula1EventPreview::class.java
            GENERICTABLE -> GenericTable::class.java
            LITETOURNAMENTLIST -> LiteTournamentList::class.java
            MATCHINFO -> MatchInfo::class.java
            TEAMEVENTPOSTER -> TeamEventPoster::class.java
            // TOURNAMENTLINKHEADER resolves to TournamentEvents, a class name unlike the
            // constant's, so a search by name will not link the two.
            TOURNAMENTLINKHEADER -> TournamentEvents::class.java
            TOURNAMENTMATCHES -> TeamTournamentMatches::class.java
            TOURNAMENTUPCOMINGMATCHES -> TournamentUpcomingMatches::class.java
            // TournamentPreview is also the element type of FeaturedTournaments.tournaments and
            // the type of SportPage.main, so the same class serves both as a standalone item and
            // as nested data.
            TOURNAMENTPREVIEW -> TournamentPreview::class.java
            TOURNAMENTSTANDINGS -> TournamentStandings::class.java
            TEAMEVENTPREVIEW -> TeamEventPreview::class.java
            TOURRADIO -> TourRadio::class.java
            UPCOMINGMATCH -> UpcomingMatch::class.java
            UPCOMINGMATCHES -> UpcomingMatches::class.java
        }
    }
}
