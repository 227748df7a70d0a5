package app.banners.api

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/** A left-to-right gradient from the store's colour to its secondary colour. */
fun View.setGradientBackground(color: String, secondaryColor: String) {
    background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(Color.parseColor(color), Color.parseColor(secondaryColor))
    )
}

/**
 * The store's colour fading downwards into its secondary colour, under the header of a store (of
 * any [storeType]).
 */
fun View.setFadingBackground(storeType: String, color: String, secondaryColor: String) {
    background = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(Color.parseColor(color), Color.parseColor(secondaryColor))
    )
}
