package dk.tv2.android.core.common.network

/**
 * One item of a server-driven list; uuid keys it in lists.
 */
interface ViewItem {
    val uuid: String
}
