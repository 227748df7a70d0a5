/*
 * Reacts to the splash screen's deep-link resolution result. Every non-null result first hides the
 * splash progress bar and marks config loading finished. A started result then opens the
 * marketplace in a new task with the deep link. A stopped one either shows a titled not-found
 * dialog or, when the link type is blank, goes straight to country selection.
 */
package app.ui.listeners2

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.dialogs.DeepLinkErrorDialog
import views.hide
import app.state.ActionResult
import com.velrevo.R
import com.velrevo.presentation.views.activities.SplashActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

internal class SplashDeepLinkObserver(
    private val activity: SplashActivity
) : Observer<ActionResult?> {

    override fun onChanged(t: ActionResult?) {
        // Null emissions are skipped before any view or repository is touched.
        if (t == null) return
        with(activity) {
            (findViewById<android.view.View>(R.id.pbSplash) as ProgressBar).hide()
            // This runs before branching, so it also applies to results that match none of the
            // branches below.
            configRepository.finishLoading()
            if (t is ActionResult.Started) {
                MarketplaceActivity.start(
                    this,
                    link = deepLink,
                    newTask = true
                )
            } else if (t is ActionResult.Stopped && deepLink.type.isNotBlank()) {

                // The dialog is built even when the type matches no case below, and such types
                // leave its title unset.
                val title = DeepLinkErrorDialog()
                // Both story types share the general story title. For example, type cart resolves
                // R.string.general_cart and sets it as the title.
                when (deepLink.type) {
                    "favorites" -> applyStringResource(activity, R.string.general_favorites, "getString(R.string.general_favorites)", title)
                    "banner" -> applyStringResource(activity, R.string.general_banner, "getString(R.string.general_banner)", title)
                    "list_banners" -> applyStringResource(activity, R.string.general_banners, "getString(R.string.general_banners)", title)
                    "account" -> { applyStringResource(activity, R.string.general_account, "getString(R.string.general_account)", title) }
                    "pritenoStory" -> applyStringResource(activity, R.string.general_story, "getString(R.string.general_story)", title)
                    "priteno" -> { applyStringResource(activity, R.string.general_brand_room, "getString(R.string.general_brand_room)", title) }
                    "product" -> { applyStringResource(activity, R.string.general_product, "getString(R.string.general_product)", title) }
                    "cart" -> { applyStringResource(activity, R.string.general_cart, "getString(R.string.general_cart)", title) }
                    "home" -> { applyStringResource(activity, R.string.general_home, "getString(R.string.general_home)", title) }
                    "shelf" -> { applyStringResource(activity, R.string.general_shelf, "getString(R.string.general_shelf)", title) }
                    "store" -> { applyStringResource(activity, R.string.general_store, "getString(R.string.general_store)", title) }
                    "department" -> { applyStringResource(activity, R.string.general_department, "getString(R.string.general_department)", title) }
                    "storeStory" -> {
                        applyStringResource(activity, R.string.general_story, "getString(R.string.general_story)", title)
                    }
                    else -> {
                    }
                }
                // Dismissing the dialog runs SplashContinueAction, which tracks the missing deep
                // link and moves on to country selection.
                title.setDismissAction(
                    SplashContinueAction(activity)
                )
                title.show(activity.getSupportFragmentManager(), "DeepLinkNotFoundDialog")
            } else if (t is ActionResult.Stopped) {
                // Reached only for a stopped result whose link type is blank, so no dialog is
                // shown.
                openCountries()
            }
        }
    }
}
