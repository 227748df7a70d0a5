/*
 * Shows or hides the gift background, gift image and dot indicator on the fragment's binding
 * according to the observed GiftState.
 */
package storehome

import androidx.lifecycle.Observer
import com.velrevo.R
import views.hide
import views.show
import state.GiftState
import app.binding.*

internal class GiftStateObserver(private val fragment: ShelvesFragment) : Observer<GiftState> {

    // Null and any state other than Idle, Loading and Failed leave the views unchanged; binding!!
    // throws if the fragment's binding is null.
    override fun onChanged(state: GiftState?) {
        when (state) {
            is GiftState.Idle -> {
                // Idle shows everything and sets the prize-campaign dot drawable before showing
                // the indicator.
                fragment.binding!!.apply {
                    viewBackgroundGift.show()
                    imvGiftHome.show()
                    cvDotIndicator.setDotIndicator(R.drawable.shape_dot_prize_campaign)
                    cvDotIndicator.show()
                }
            }

            is GiftState.Loading -> {
                // Loading keeps the gift visible but hides the dot indicator.
                fragment.binding!!.apply {
                    viewBackgroundGift.show()
                    imvGiftHome.show()
                    cvDotIndicator.hide()
                }
            }

            is GiftState.Failed -> {
                // Failed hides all three views.
                fragment.binding!!.apply {
                    viewBackgroundGift.hide()
                    imvGiftHome.hide()
                    cvDotIndicator.hide()
                }
            }

            else -> {}
        }
    }
}
