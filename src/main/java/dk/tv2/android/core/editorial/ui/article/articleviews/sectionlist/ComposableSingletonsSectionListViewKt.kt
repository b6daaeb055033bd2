/*
 * Holds a composable preview lambda that renders SectionListView with a fixed sample list of
 * eleven sport sections and a click handler that does nothing. The list covers the SECTION,
 * EDITORIAL and TOURNAMENT section types and uses ids in both URN and short form. The file-level
 * suppression turns off the TestFunctionName check in this file.
 */
@file:Suppress("TestFunctionName")

package dk.tv2.android.core.editorial.ui.article.articleviews.sectionlist

import androidx.compose.runtime.Composable

import dk.tv2.android.core.sharedsport.domain.entity.SectionList
import dk.tv2.android.core.sharedsport.domain.entity.section.Section
import dk.tv2.android.core.sharedsport.domain.entity.section.SectionType

/**
 * As a member of an object, the lambda is created once and reused on every access.
 */
internal object ComposableSingletonsSectionListViewKt {
	val sectionListPreview: @Composable () -> Unit =
		@Composable {
			// Only the tournament entry passes tournamentUrn. Two entries route to football with
			// the same sportUrn: the tournament and the Fodbold section. Formel 1 routes under
			// motorsport, while its sportUrn names formula1.
			val list =
				SectionList(
					title = "TODO",
					contentTitle = "Sport A → Z",
					sections =
						listOf(
							Section(
								id = "urn:tv2:free:section:sport:49414b2a-8307-4dce-ac97-83f6c9c853df",
								sportUrn = "urn:tv2:free:sport:football",
								title = "3F Superliga",
								type = SectionType.TOURNAMENT,
								tournamentUrn = "urn:tv2:free:sport:football:tournament:46:27018",
								routingSport = "football",
							),
							Section(
								id = "vl95Xj7H",
								title = "Badminton",
								routingSport = "badminton",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:badminton",
							),
							Section(
								id = "F4klTQJZ",
								title = "Basketball",
								routingSport = "basketball",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:basketball",
							),
							Section(
								id = "GtasUDPp",
								title = "Cykling",
								routingSport = "cycling",
								type = SectionType.SECTION,
								sportUrn = "urn:tv2:free:sport:cycling",
							),
							Section(
								id = "1RsGyOKq",
								title = "E-sport",
								routingSport = "esport",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:esport",
							),
							Section(
								id = "urn:tv2:cms:metadata:section:862d2aca-2756-5b9f-85b6-7cd370ab902e",
								title = "Fodbold",
								routingSport = "football",
								type = SectionType.SECTION,
								sportUrn = "urn:tv2:free:sport:football",
							),
							Section(
								id = "2ZUdUSIw",
								title = "Formel 1",
								routingSport = "motorsport",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:formula1",
							),
							Section(
								id = "LwZFDWoZ",
								title = "Golf",
								routingSport = "golf",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:golf",
							),
							Section(
								id = "urn:tv2:cms:metadata:section:4e934704-7b31-30a1-8f33-497935ad6c82",
								title = "Håndbold",
								routingSport = "handball",
								type = SectionType.SECTION,
								sportUrn = "urn:tv2:free:sport:handball",
							),
							Section(
								id = "xpQg65Kg",
								title = "Ishockey",
								routingSport = "icehockey",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:icehockey",
							),
							Section(
								id = "oFtTGbjC",
								title = "Tennis",
								routingSport = "tennis",
								type = SectionType.EDITORIAL,
								sportUrn = "urn:tv2:free:sport:tennis",
							),
						),
				)
			// onClick is an empty lambda, so tapping an entry in the preview has no effect.
			SectionListView(content = list, onClick = {})
		}
}
