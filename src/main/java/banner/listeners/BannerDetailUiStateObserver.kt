/*
 * Drives the banner detail screen from its UI state. Loading shows the overlay, success sets the
 * toolbar title and puts a content fragment chosen by the banner's category into one container,
 * and failure either shows a deep-link error dialog or closes the activity. Category strings are
 * matched exactly, so any other category changes nothing on screen.
 */
package banner.listeners

import androidx.lifecycle.Observer
import app.banner.BannerDetailFragment
import app.banner.InformativeBannerFragment
import app.banner.ProductSetBannerFragment
import app.banner.state.BannerDetailState
import app.dialogs.DeepLinkErrorDialog
import loading.LoadingHelper
import app.util2.BundleBuilder
import com.google.android.material.appbar.MaterialToolbar
import com.velrevo.R
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity

class BannerDetailUiStateObserver(private val activity: BannerDetailActivity) :
    Observer<BannerDetailState> {
    override fun onChanged(uiState: BannerDetailState) {
        when (uiState) {
            is BannerDetailState.Loading -> {
                LoadingHelper.show(activity)
            }

            is BannerDetailState.Success -> {
                activity.apply {
                    findViewById<MaterialToolbar>(R.id.tbDetailBanner)?.title =
                        uiState.data.contentTitle
                    // The transaction is committed inside each category branch, so a category
                    // outside the three below begins a transaction that is never committed.
                    val transaction = supportFragmentManager.beginTransaction()
                    when (uiState.data.category) {
                        "Informativo" -> {
                            transaction.replace(
                                R.id.fcvContentDetailBanner,
                                InformativeBannerFragment(),
                                null
                            )
                            transaction.commit()
                            analyticsTracker.trackScreen("banner_detail")
                        }

                        "Conjunto de productos" -> {
                            // Ids missing from the launching intent reach the fragment arguments
                            // as 0L.
                            val bundle = BundleBuilder.toBundle(
                                "bannerId" to getBannerId(),
                                "pritenoId" to intent.getLongExtra("pritenoId", 0L)
                            )
                            val fragment = ProductSetBannerFragment()
                            fragment.arguments = bundle
                            transaction.replace(R.id.fcvContentDetailBanner, fragment, null)
                            transaction.commit()
                            analyticsTracker.trackScreen("banner_detail")
                        }

                        "Video" -> {
                            // Video banners also pass the story id; unlike the other two branches,
                            // this one records no screen-view event.
                            val bundle = BundleBuilder.toBundle(
                                "bannerId" to getBannerId(),
                                "storyId" to intent.getLongExtra("storyId", 0L),
                                "pritenoId" to intent.getLongExtra("pritenoId", 0L)
                            )
                            // Each branch replaces the same container, so only one content
                            // fragment is shown at a time.
                            val fragment = BannerDetailFragment()
                            fragment.arguments = bundle
                            transaction.replace(R.id.fcvContentDetailBanner, fragment, null)
                            transaction.commit()
                        }
                    }
                }
            }

            is BannerDetailState.Failure -> {
                activity.apply {
                    LoadingHelper.hide(this)
                    // Only screens opened from a deep link get the error dialog; the flag defaults
                    // to false, so ordinary launches just finish.
                    if (intent.getBooleanExtra("isDeepLink", false)) {
                        DeepLinkErrorDialog().apply {
                            // The observer's activity is named explicitly because inside the
                            // dialog's apply block "this" refers to the dialog.
                            setTitle(this@BannerDetailUiStateObserver.activity.getString(R.string.general_banner))
                            // Tracking the missing deep link and closing the activity both wait
                            // until the user dismisses the dialog.
                            setDismissAction {
                                cartRepository.trackDeeplinkNotFound()
                                finish()
                            }
                        }.show(supportFragmentManager, "DeepLinkNotFoundDialog")
                    } else {
                        finish()
                    }
                }
            }
        }
    }
}
