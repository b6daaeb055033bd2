/*
 * Holds two composable lambdas that render PodcastDetails with a fixed title, description and
 * remote image address, first bare and then wrapped in a Material 3 Surface.
 */
package dk.tv2.android.core.ui.podcastlist.podcast

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val podcastDetailsContentPreview =
    @Composable {
        PodcastDetails(
            title = "Dato: TV 2s Nyhedspodcast",
            description = "Hver dag får Peter Jensen en ny gæst i studiet. Sammen inviterer de dig med ind i de største, vigtigste og mest opsigtsvækkende nyheder – med den stemning, stil og det persongalleri, du kender fra TV2. Vi fortæller dig dagens historie, så du kan tale med, når snakken går blandt venner og familie.\u2028\u2028Dato udkommer alle hverdage klokken 05.00.",
            imageUrl = "https://assets.pippa.io/shows/63fc70ee188c3600117f9aab/1688564770522-050cec310cedf200c9406f490462af5e.jpeg",
        )
    }

/**
 * The Surface wrapper supplies the surface background and content colour that the bare lambda
 * lacks.
 */
internal val podcastDetailsPreview =
    @Composable {
        Surface { podcastDetailsContentPreview() }
    }
