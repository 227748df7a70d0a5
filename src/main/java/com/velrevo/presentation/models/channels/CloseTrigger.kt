/*
 * Why a channel closes: automatically after the last story, or by a user action.
 */
package com.velrevo.presentation.models.channels

enum class CloseTrigger {
    AUTOMATIC_AFTER_LAST_STORY,
    USER_DRAG_DOWN,
    USER_OVERSCROLL_LAST_CHANNEL,
    USER_PRESS_CLOSE_BUTTON,
    USER_PRESS_BACK_NATIVE_BUTTON;
}
