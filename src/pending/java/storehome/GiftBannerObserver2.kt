/*
 * LiveData observer for the departments screen's gift banner. WithCampaign shows the background,
 * the image and the prize-campaign dot. NoCampaign shows the background and image without the dot,
 * and Hidden hides all three.
 */
package storehome

import androidx.lifecycle.Observer
import com.velrevo.R
import gift.GiftState
import views.hide
import views.show

class GiftBannerObserver2<T>(private val owner: DepartmentsFragment) : Observer<T> {
  override fun onChanged(state: T) {
    with(owner) {
      // Values outside these three states change nothing, and no tooltip is shown for any state.
      when (state) {
        is GiftState.WithCampaign -> {
          binding.viewBackgroundGift.show()
          binding.imvGiftHome.show()
          binding.cvDotIndicator.setDotIndicator(R.drawable.shape_dot_prize_campaign)
          binding.cvDotIndicator.show()
        }
        is GiftState.NoCampaign -> {
          binding.viewBackgroundGift.show()
          binding.imvGiftHome.show()
          binding.cvDotIndicator.hide()
        }
        is GiftState.Hidden -> {
          binding.viewBackgroundGift.hide()
          binding.imvGiftHome.hide()
          binding.cvDotIndicator.hide()
        }
      }
    }
  }
}
