/*
 * Hides the loader for the fragment held by the given observer.
 */
package app.banner

import loading.LoadingHelper

class HideLoadingRunnable(
    private val fragment: BannerStateObserver2<*>
) : Runnable {
    override fun run() {
        LoadingHelper.hide(fragment.fragment)
    }
}
