/*
 * Error kinds, each paired with a fixed integer code.
 */
package app.analytics.events

enum class ErrorCode(val code: Int) {
    CHANNEL_REQUEST_ERROR(1), STORY_PLAYBACK_ERROR(2)
}
