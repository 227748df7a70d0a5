/*
 * Renders the home banner screen from its UI state and keeps the retry bookkeeping that
 * BannerHomeRetryHandler reads. Success fills the title, image and content and hides the error
 * panel. Failure shows the error panel and stores in the view model's state what the retry button
 * should do. Once the view model's retryCount reads 3, the button and message are relabelled and
 * the stored action switches from reloading to going back.
 */
package banner.listeners

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.banner.state.BannerDetailState
import images.loadImage
import loading.LoadingHelper
import app.checkout.callbacks.TextViewUtils
import views.ViewVisibility
import com.velrevo.R
import com.velrevo.presentation.views.activities.banners.BannerHomeDetailActivity

class BannerHomeUiStateObserver(private val activity: BannerHomeDetailActivity) :
    Observer<BannerDetailState> {
    override fun onChanged(uiState: BannerDetailState) {
        when (uiState) {
            is BannerDetailState.Loading -> {
                LoadingHelper.show(activity)
            }

            is BannerDetailState.Success -> {
                activity.apply {
                    (findCachedViewById(R.id.txvTitleBannerHome) as AppCompatTextView).apply {
                        text = uiState.data.contentTitle
                    }

                    (findCachedViewById(R.id.imvBannerHome) as AppCompatImageView).loadImage(
                        imageUrl = uiState.data.imageAppUrl,
                        placeholder = R.drawable.ic_banner_home_placeholder,
                        scaleType = 2,
                        cornerRadius = 4
                    )

                    TextViewUtils.setContentText(
                        findCachedViewById(R.id.txvContentBannerHome) as AppCompatTextView,
                        uiState.data.content ?: String()
                    )

                    // Hiding the error panel clears failure UI left over from an earlier attempt.
                    ViewVisibility.hide(findCachedViewById(R.id.layoutErrorResponse) as ConstraintLayout)

                    LoadingHelper.hide(activity)
                }
            }

            is BannerDetailState.Failure -> {
                activity.apply {
                    // Each failure first resets the action to reload; the retry-limit check below
                    // may override it.
                    viewModel.stateUI.set("ACTION_RETRY", 0)
                    // The stored count is derived from retryCount, for example retryCount 2 stores
                    // 3; the check below reads retryCount again, not the value just stored.
                    viewModel.stateUI.set(
                        "NUMBER_OF_RETRIES",
                        viewModel.retryCount + 1
                    )

                    if (viewModel.retryCount == 3) {
                        (findCachedViewById(R.id.btnRetry) as AppCompatButton).text =
                            getString(R.string.btn_return)
                        (findCachedViewById(R.id.txvMessageSomethingIsWong) as AppCompatTextView).text =
                            getString(R.string.error_retry)
                        // A value of 1 makes BannerHomeRetryHandler go back instead of reloading.
                        viewModel.stateUI.set("ACTION_RETRY", 1)
                    }

                    ViewVisibility.show(findCachedViewById(R.id.layoutErrorResponse) as ConstraintLayout)
                    LoadingHelper.hide(activity)
                }
            }
        }
    }
}
