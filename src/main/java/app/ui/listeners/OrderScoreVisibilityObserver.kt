/*
 * Shows or hides the order score card from an OrderScoreState event, sliding the card in from
 * below when it appears.
 */
package app.ui.listeners

import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.components.OrderScoreComponent
import app.state.OrderScoreState
import app.util.Event
import views.ViewVisibility

class OrderScoreVisibilityObserver<T>(private val component: OrderScoreComponent) : Observer<T> {
    override fun onChanged(t: T) {
        (t as? Event<*>)
            ?.getContentIfNotHandled()
            ?.let { it as OrderScoreState }
            ?.let { state ->
                when (state) {
                    is OrderScoreState.Success -> {
                        // NegativeScoreEventHandler sets isLoaded from a
                        // ShowNegativeScoreComponent event. When it is true, Success hides the
                        // card instead of showing it.
                        if (component.isLoaded) {
                            ViewVisibility.gone(component)
                        } else {
                            ViewVisibility.visible(component)
                            component.startAnimation(AnimationUtils.loadAnimation(component.context, R.anim.slide_in_up))
                        }
                    }
                    is OrderScoreState.ErrorServiceResource -> ViewVisibility.gone(component)
                    // Loading and Idle leave the card as it is.
                    OrderScoreState.Loading -> {}
                    OrderScoreState.Idle -> {}
                }
            }
    }
}
