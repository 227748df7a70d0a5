/*
 * Only setupNavigation does any work. It tracks a screen view named "featured", then a
 * store-opened event that carries the view's store name and whether a deep link is present.
 */
package app.deeplink2

import android.content.Intent
import app.analytics.events.ScreenEventsDispatcher
import app.analytics.events.ProductEventsTracker
import app.navigation.drawer.PresenterLifecycle

class FeaturedPresenter(
        private val view: FeaturedView,
        private val eventDispatcher: ProductEventsTracker,
        private val screenEventDispatcher: ScreenEventsDispatcher
) : PresenterLifecycle {

    /* Screen's lifecycle events */

    override fun onStart() {
    }

    override fun setupNavigation() {
        screenEventDispatcher.trackScreen("featured")
        // isDeepLink is true whenever the deep link type is non-blank, such as "cart"; a blank
        // type counts as a normal open.
        eventDispatcher.trackStoreOpened(storeName = view.storeName, isDeepLink = view.deepLink.type.isNotBlank())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onBackPressed() {
    }
}
