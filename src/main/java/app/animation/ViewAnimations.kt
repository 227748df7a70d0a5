/*
 * Extension functions that fade a list of views in or out together. Each view is reset to its
 * starting alpha, animated, and given its own end listener, so endAction runs once per view.
 */
package app.animation

import android.view.View

/**
 * The default duration reads the first view's context, so calling this on an empty list without a
 * duration throws.
 */
fun List<View>.animateFadingIn(
        duration: Long = first().context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong(),
        endAction: (() -> Unit)? = null,
) {
    for (view in this) {
        view.apply {
            visibility = View.VISIBLE
            alpha = 0f
            animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setListener(FadeInListener(view, endAction))
        }
    }
}

fun List<View>.animateFadingOut(
        duration: Long = first().context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong(),
        endAction: (() -> Unit)? = null,
) {
    for (view in this) {
        view.apply {
            // The view is shown at full alpha first so the fade starts from visible, even if the
            // view was gone.
            visibility = View.VISIBLE
            alpha = 1f
            animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .setListener(FadeOutListener(view, endAction))
        }
    }
}
