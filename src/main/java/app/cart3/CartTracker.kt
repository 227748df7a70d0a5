/*
 * Each run shows the loader on the fragment it was built with. It never hides it.
 */
package app.cart3

import loading.LoadingHelper

/**
 * Shows the loader while the cart's products are read; CartListObserver hides it when they
 * arrive.
 */
internal class CartTracker(private val fragment: CartFragment) : Runnable {
    override fun run() {
        LoadingHelper.showLoading(fragment)
    }
}
