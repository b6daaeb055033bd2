/*
 * Builds the top bar of a front page, with the brand logo on the left and the caller's action
 * buttons on the right. MyPageIcon is one such action: a user icon whose tint shows whether the
 * user is logged in. Both take their colours from the TV2 colour scheme in MaterialTheme.
 */
package dk.tv2.android.core.designsystem.custom.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.tv2ColorScheme

/** The top bar of a front page: the brand logo on the left, the [actions] on the right. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeftLogoAppToolbar(
    @DrawableRes logoRes: Int,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The logo is decorative (null content description) and fixed at 24 dp high. The actions slot
    // is passed through unchanged, and the bar's background is the navigation background colour.
    TopAppBar(
        title = {
            Image(
                painter = painterResource(logoRes),
                contentDescription = null,
                modifier = Modifier.height(24.dp),
            )
        },
        modifier = modifier,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.tv2ColorScheme.baseNavigationBackground,
        ),
    )
}

/**
 * The My Page button: the user icon in a circle, with the brand colour as the circle when the user
 * is logged in.
 */
@Composable
fun MyPageIcon(
    isLoggedIn: Boolean,
    onMyPageIconClick: () -> Unit,
) {
    // The whole button calls onMyPageIconClick; the icon itself takes no clicks of its own.
    IconButton(onClick = onMyPageIconClick) {
        // Centres the 18 dp icon inside the circle background.
        Box(modifier = Modifier.imageCircleModifier(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.ic_general_user_medium),
                contentDescription = null,
                modifier = Modifier.size(18.dp).padding(0.dp),
                tint = if (isLoggedIn) {
                    // Logged in: the icon gets the brand news colour.
                    MaterialTheme.tv2ColorScheme.brandNewsPrimary
                } else {
                    // Logged out: plain charcoal.
                    MaterialTheme.tv2ColorScheme.charcoal
                },
            )
        }
    }
}
