/*
 * Holds display options for a flow teaser view holder. The nested Builder sets the options through
 * chained calls that each return the same builder, and build copies them into a new config.
 */
package dk.tv2.android.core.ui

data class FlowViewHolderConfig(
    val fontId: Int = -1,
    val hasTitleMargin: Boolean = true,
    val rowHasImage: Boolean = true,
    val fontSize: Int = -1,
    val isBreaking: Boolean = false,
    val hasDivider: Boolean = false,
    val hasLabel: Boolean = false
) {
    class Builder {
        private var fontId: Int = -1

        private var hasTitleMargin: Boolean = true

        private var rowHasImage: Boolean = true

        /**
         * The constructor defaults to -1, but the builder starts with a dimension resource id, so
         * built configs carry that size unless fontSize is called.
         */
        private var fontSize: Int = R.dimen.teaser_heading_size_medium

        private var isBreaking: Boolean = false

        private var hasDivider: Boolean = false

        private var hasLabel: Boolean = false

        fun fontId(fontId: Int) = apply { this.fontId = fontId }

        fun hasTitleMargin(hasTitleMargin: Boolean) = apply { this.hasTitleMargin = hasTitleMargin }

        fun rowHasImage(rowHasImage: Boolean) = apply { this.rowHasImage = rowHasImage }

        fun fontSize(fontSize: Int) = apply {
            this.fontSize = fontSize
        }

        fun setIsBreaking(isBreaking: Boolean) = apply { this.isBreaking = isBreaking }

        fun setHasDivider(hasDivider: Boolean) = apply { this.hasDivider = hasDivider }

        fun setHasLabel(hasLabel: Boolean) = apply { this.hasLabel = hasLabel }

        fun build(): FlowViewHolderConfig {
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return FlowViewHolderConfig(fontId, hasTitleMargin, rowHasImage, fontSize,
                isBreaking, hasDivider, hasLabel)
        }
    }
}
