/*
 * Posted task that hides the loading indicator of the observer's owning fragment.
 */
package app.banner

import loading.LoadingHelper

class BannerDismissRunnable(
    private val owner: BannerDetailObserver
) : Runnable {

    override fun run() {
        LoadingHelper.hideLoading(owner.owner)
    }

}
