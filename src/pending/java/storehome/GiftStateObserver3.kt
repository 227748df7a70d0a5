/*
 * Maps each GiftState to the visibility of the gift background, gift image and dot indicator in
 * the ProductsFragment binding.
 */
package storehome

import androidx.lifecycle.Observer
import gift.GiftState
import com.velrevo.R
import views.hide
import views.show

class GiftStateObserver3(val fragment: ProductsFragment) : Observer<GiftState> {
    override fun onChanged(state: GiftState?) {
        when (state) {
            is GiftState.Available -> fragment.binding!!.also {
                it.viewBackgroundGift.show()
                it.imvGiftHome.show()
                it.cvDotIndicator.setDotIndicator(R.drawable.shape_dot_prize_campaign)
                it.cvDotIndicator.show()
            }
            is GiftState.Unavailable -> fragment.binding!!.also {
                it.viewBackgroundGift.show()
                it.imvGiftHome.show()
                it.cvDotIndicator.hide()
            }
            is GiftState.Hidden -> fragment.binding!!.also {
                it.viewBackgroundGift.hide()
                it.imvGiftHome.hide()
                it.cvDotIndicator.hide()
            }
        }
    }
}
