/*
 * Fills its space with grey placeholder blocks that mimic three teasers, all sharing one shape and
 * one colour, on the theme background.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme

/**
 * The grey outline of a page of teasers, shown while its content loads: an image block with two
 * headline bars under it, three times.
 */
@Composable
fun SkeletonView(modifier: Modifier = Modifier) {
    // One shape and one colour are read once and reused for every block in all three groups.
    val shape = RoundedCornerShape(4.dp)
    val color = MaterialTheme.TV2ColorScheme.neutral100
    // The caller's modifier is chained after the fill, background and padding, so it applies
    // inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.TV2ColorScheme.background)
            .padding(12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // spacedBy also puts 8 dp around the 16 dp spacer box, so the gap between two groups is 8
        // + 16 + 8 = 32 dp, while the gap inside a group is 8 dp.
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(color, shape),
            )
            Box(modifier = Modifier.fillMaxWidth().height(20.dp).background(color, shape))
            // The second headline bar spans 60% of the width, so it reads as a shorter last line.
            Box(modifier = Modifier.fillMaxWidth(0.6f).height(20.dp).background(color, shape))
            Box(modifier = Modifier.height(16.dp))
        }
    }
}
