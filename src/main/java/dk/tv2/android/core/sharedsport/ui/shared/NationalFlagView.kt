package dk.tv2.android.core.sharedsport.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import dk.tv2.android.core.sharedsport.R

@Composable
fun NationalFlagView(modifier: Modifier = Modifier) {
    // Aspect ratio 1.5 keeps a 3:2 box, so a flag 30dp wide is 20dp tall. The caller's modifier is
    // chained before it, so the caller's size is applied first.
    Image(
        painter = painterResource(R.drawable.flag_dk),
        contentDescription = stringResource(R.string.broadcast_schedule_danish_participant_description),
        modifier = modifier
            .aspectRatio(1.5f),
    )
}
