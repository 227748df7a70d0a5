/*
 * Extension functions that set a view's background to a two-colour gradient from BundleBuilder;
 * the two differ only in the gradient's direction.
 */
package app.banners.api

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.util2.BundleBuilder

/**
 * A left-to-right gradient from the store's colour to its secondary colour (BundleBuilder's, which
 * keeps the store's colour alone for a store with no secondary colour).
 */
fun View.setGradientBackground(color: String, secondaryColor: String) {
    // LEFT_RIGHT starts with the primary colour at the left edge and blends into the secondary
    // colour at the right.
    background = BundleBuilder.createGradientBackground(color, secondaryColor, 0f, GradientDrawable.Orientation.LEFT_RIGHT)
}

/**
 * The store's colour fading downwards into its secondary colour, under the header of a store (of
 * any [storeType]).
 */
fun View.setFadingBackground(storeType: String, color: String, secondaryColor: String) {
    // TOP_BOTTOM puts the primary colour at the top and fades down into the secondary colour.
    background = BundleBuilder.createGradientBackground(color, secondaryColor, 0f, GradientDrawable.Orientation.TOP_BOTTOM)
}
