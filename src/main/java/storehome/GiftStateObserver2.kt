/*
 * LiveData observer that sets the featured screen's gift entry from GiftState. Idle shows the
 * background, the image and a prize-campaign dot. Loading shows the background and image without
 * the dot, and Failed hides all three.
 */
package storehome

import androidx.lifecycle.Observer
import com.velrevo.R
import state.GiftState
import views.hide
import views.show

class GiftStateObserver2<T>(private val owner: FeaturedFragment) : Observer<T> {
  override fun onChanged(state: T) {
    // The binding is read before the when, so a null binding throws for every state, Failed
    // included.
    val binding = owner.binding!!
    with(owner) {
      when (state) {
        is GiftState.Idle -> {
          binding.viewBackgroundGift.show()
          binding.imvGiftHome.show()
          binding.cvDotIndicator.setDotIndicator(R.drawable.shape_dot_prize_campaign)
          binding.cvDotIndicator.show()
          // The campaign tooltip appears only for Idle and Loading and never for Failed.
          showCampaignTooltip()
        }
        is GiftState.Loading -> {
          binding.viewBackgroundGift.show()
          binding.imvGiftHome.show()
          binding.cvDotIndicator.hide()
          showCampaignTooltip()
        }
        is GiftState.Failed -> {
          binding.viewBackgroundGift.hide()
          binding.imvGiftHome.hide()
          binding.cvDotIndicator.hide()
        }
      }
    }
  }
}
