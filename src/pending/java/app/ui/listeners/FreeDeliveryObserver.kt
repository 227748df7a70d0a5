/*
 * Updates the free-delivery banner from an observed saving amount, but only when
 * checkBannerEnabled reports it enabled; otherwise a visible banner is hidden. The amount sets the
 * progress bar, and while it is under the threshold the text shows what is still missing. The
 * static freeDeliveryEnabled flag lets the true free-delivery event post once each time the amount
 * goes from below the threshold to at or above it, and no true event is posted while the component
 * is paused.
 */
package app.ui.listeners

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerFreeDeliveryComponent
import text.updateText
import app.json.AmountFormatter
import views.makeVisible

internal class FreeDeliveryObserver<T> (private val component: BannerFreeDeliveryComponent) : Observer<T> {

    override fun onChanged(t: T) {
        // The value must be a Double or null, and null counts as 0.0.
        val saving = t as Double?
        component.viewModel.checkBannerEnabled { showThreshold ->
            if (showThreshold) {
                val amount = saving ?: 0.0
                // For example, a threshold of 50 with a saving of 20 leaves 30 missing, and a
                // saving of 60 leaves -10.
                var missingToFree = component.freeDeliveryThreshold - amount
                component.findViewById<ProgressBar>(R.id.pb_freeDelivery).setProgress(amount.toInt())
                // A negative remainder leaves the previous message text in place.
                if (missingToFree >= 0) {
                    val message = component.context.getString(R.string.description_add_win_free_delivered,
                            AmountFormatter.format(missingToFree))
                    component.findViewById<AppCompatTextView>(R.id.txv_totalPrice).updateText(message)
                }
                // Every enabled update first brings a hidden banner in with a slide-in animation.
                if (component.visibility != View.VISIBLE) {
                    component.makeVisible()
                    component.startAnimation(
                        AnimationUtils.loadAnimation(component.context, R.anim.slide_in_up)
                    )
                }
                // The two are exactly equal when the amount is 0, such as for a null saving, so a
                // false event is posted and toggleVisibility is called.
                if (missingToFree == component.freeDeliveryThreshold) {
                    component.postFreeDeliveryEvent(eventValue = false)
                    component.toggleVisibility()
                } else if (missingToFree > 0) {
                    component.postFreeDeliveryEvent(eventValue = false)
                    // pendingShow makes the slide-in run only on the first under-threshold update;
                    // later updates just make the view visible.
                    if (!component.pendingShow) {
                        component.makeVisible()
                        component.startAnimation(
                            AnimationUtils.loadAnimation(component.context, R.anim.slide_in_up)
                        )
                        component.pendingShow = true
                    } else {
                        component.makeVisible()
                    }
                    // Re-arms the one-time true event for the next time the threshold is reached.
                    BannerFreeDeliveryComponent.freeDeliveryEnabled = true
                } else {
                    component.toggleVisibility()
                    // In the -10 example the true event is posted once and the flag is cleared, so
                    // later above-threshold updates post nothing until an under-threshold update
                    // re-arms it. While paused, the flag stays set.
                    if (!component.paused && BannerFreeDeliveryComponent.freeDeliveryEnabled) {
                        component.postFreeDeliveryEvent(eventValue = true)
                        BannerFreeDeliveryComponent.freeDeliveryEnabled = false
                    }
                }
            } else if (component.visibility == View.VISIBLE) {
                component.hide()
            }
        }
    }

}
