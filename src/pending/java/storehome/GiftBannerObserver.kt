/*
 * Shows or hides the orders screen's gift banner from gift-state changes. Gift shows the
 * background, the image and the dot indicator with the prize-campaign dot drawable.
 * GiftWithoutDots shows the background and image but hides the dots. NoGift hides all three.
 */
package storehome

import androidx.lifecycle.Observer
import com.velrevo.R
import `in`.GiftState
import app.ui.util.gone
import app.ui.util.visible

class GiftBannerObserver(
    private val fragment: OrdersStoreFragment
) : Observer<GiftState> {

    override fun onChanged(state: GiftState) {
        when (state) {
            is GiftState.Gift -> {
                // Each branch uses !! on binding, so it throws if the fragment's binding is null.
                fragment.binding!!.let {
                    it.viewBackgroundGift.visible()
                    it.imvGiftHome.visible()
                    with(it.cvDotIndicator) {
                        // The drawable is set before the indicator is made visible, so it never
                        // shows with an older dot drawable.
                        setDotIndicator(R.drawable.shape_dot_prize_campaign)
                        visible()
                    }
                }
            }
            is GiftState.GiftWithoutDots -> {
                fragment.binding!!.let {
                    it.viewBackgroundGift.visible()
                    it.imvGiftHome.visible()
                    it.cvDotIndicator.gone()
                }
            }
            is GiftState.NoGift -> {
                fragment.binding!!.let {
                    it.viewBackgroundGift.gone()
                    it.imvGiftHome.gone()
                    it.cvDotIndicator.gone()
                }
            }
        }
    }
}
