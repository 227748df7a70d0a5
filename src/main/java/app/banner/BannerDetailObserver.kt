/*
 * Fills the banner detail screen for each product-banners state and manages the loading indicator.
 * Loading shows the indicator. Success and Empty both bind the video, subtitle, description and
 * info container from the view model's banner detail. Only Success schedules the view-more check,
 * hands the products to the presenter and hides loading through a task posted to the list. Empty
 * hides loading at once. Failure navigates back.
 */
package app.banner

import androidx.lifecycle.Observer
import app.banner.BannerDetailFragment.Companion.bindSubtitle
import app.banner.BannerDetailFragment.Companion.bindVideo
import app.banner.BannerDetailFragment.Companion.toggleInfoContainer
import app.banner.state.ProductBannersState
import loading.LoadingHelper
import app.checkout.callbacks.TextViewUtils
import views.ViewVisibility

class BannerDetailObserver(
    val owner: BannerDetailFragment
) : Observer<ProductBannersState> {

    override fun onChanged(state: ProductBannersState?) {
        when (state) {
            is ProductBannersState.Loading -> LoadingHelper.showLoading(owner)
            is ProductBannersState.Success -> {
                // The banner comes from the view model, not from the state. When it is null the
                // binding is skipped, but the products are still given to the presenter below.
                val banner = owner.bannerViewModel.bannerDetail
                banner?.let {
                    owner.bindVideo()
                    owner.bindSubtitle(it.contentSubtitle)

                    val description = it.content
                    val actualBinding = owner.binding
                    // A null or blank description hides both the text and the view-more label;
                    // otherwise the trimmed text is shown.
                    if (description != null && description.isNotBlank()) {
                        actualBinding.txvDescriptionBannerDetail.let { target ->
                            TextViewUtils.setText(target, description.trim())
                            ViewVisibility.show(target)
                            val executor = ViewMoreRunnable(target, actualBinding, owner, description)
                            // ViewMoreRunnable is posted on the description view with a 300 ms
                            // delay and receives the untrimmed description.
                            target.postDelayed(executor, 300)
                        }
                    } else {
                        ViewVisibility.hide(actualBinding.txvDescriptionBannerDetail)
                        ViewVisibility.hide(actualBinding.txvViewMoreBannerDetail)
                    }

                    owner.toggleInfoContainer(it.contentSubtitle, it.content)
                }

                // Hiding loading is posted to the list rather than done directly, so it runs after
                // the work already queued on that view.
                owner.binding.rcvBannerDetail.post(BannerDismissRunnable(this))

                owner.presenter.replaceBanners(state.products)
            }
            is ProductBannersState.Empty -> {
                val banner = owner.bannerViewModel.bannerDetail
                banner?.let { b ->
                    owner.bindVideo()
                    owner.bindSubtitle(b.contentSubtitle)

                    val description = b.content
                    val actualBinding = owner.binding
                    if (description != null && description.isNotBlank()) {
                        actualBinding.txvDescriptionBannerDetail.let { target ->
                            TextViewUtils.setText(target, description)
                            ViewVisibility.show(target)
                        }
                    } else {
                        ViewVisibility.hide(actualBinding.txvDescriptionBannerDetail)
                    }

                    // Empty always hides the view-more label, even when a description is shown,
                    // and sets that description untrimmed.
                    ViewVisibility.hide(actualBinding.txvViewMoreBannerDetail)

                    owner.toggleInfoContainer(b.contentSubtitle, b.content)
                }

                LoadingHelper.hideLoading(owner)
            }
            is ProductBannersState.Failure -> {
                // Failure leaves the screen through the activity's back press and then hides
                // loading; with no attached activity only the hide runs.
                owner.activity?.onBackPressed()
                LoadingHelper.hideLoading(owner)
            }
            null -> Unit
        }
    }

}
