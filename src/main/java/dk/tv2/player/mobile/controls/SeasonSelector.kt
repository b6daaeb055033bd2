/*
 * Describes a season picker: its label, season count and click action.
 */
package dk.tv2.player.mobile.controls

data class SeasonSelector(
    val title: String,
    val seasonCount: Int,
    val clickCallback: () -> Unit,
) {
    companion object {
        /**
         * Shared instance, so every empty() call returns this object.
         */
        private val EMPTY =
            SeasonSelector(
                title = "",
                seasonCount = 0,
                clickCallback = {},
            )

        fun empty() = EMPTY
    }
}
