/*
 * Three push states; only SUBSCRIBED carries true, so NOT_FOUND and UNSUBSCRIBED share false.
 */
package dk.tv2.android.core.domain.entity.push

enum class PushState(private val value: Boolean) {
    PUSH_STATE_SUBSCRIBED(true), PUSH_STATE_UNSUBSCRIBED(false), PUSH_STATE_NOT_FOUND(false)
}
