/*
 * Tag strings for the developer mode, notifications and regions fragments.
 */
package dk.tv2.nyhedscenter.util.constants

object FragmentTags {
    const val TAG_DEVELOPER_MODE_FRAGMENT = "tag.developer_mode_fragment"
    const val TAG_NOTIFICATIONS_FRAGMENT = "tag.notifications_fragment"
    const val TAG_REGIONS_FRAGMENT = "tag.regions_fragment"
}
