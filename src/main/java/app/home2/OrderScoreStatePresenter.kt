/*
 * Drives the order score header component. It hides the component for logged-out users and shows a
 * rating dialog when the component emits a positive-rating start. All of the wiring is done in
 * onResume against the host lifecycle, and onPause detaches the component. The other lifecycle
 * hooks do nothing.
 */
package app.home2

import android.content.Intent
import app.navigation.drawer.PresenterLifecycle
import app.presentation2.LoginStateViewModel
import app.rating.OrderRateDialogFragment
import app.state.RatingState
import views.hide
import com.velrevo.presentation.views.components.OrderScoreComponent

class OrderScoreStatePresenter(
    private val view: HeaderHost,
    private val orderScoreMainComponent: OrderScoreComponent,
    private val userStateViewModel: LoginStateViewModel,
) : PresenterLifecycle {
    override fun onResume() {
        userStateViewModel.isLoggedIn.observe(view.lifecycle2) { isLoggedIn ->
            if (!isLoggedIn) orderScoreMainComponent.hide()
        }
        // Only a StartPositiveRate state shows the dialog, built from its order id and 1 and shown
        // under the tag GeneralRateDialog. A null content does nothing.
        orderScoreMainComponent.orderScoreStateLiveData.observe(view.lifecycle2) { it ->
            when (val ratingState = it?.getContentIfNotHandled()) {
                is RatingState.StartPositiveRate -> OrderRateDialogFragment.newInstance(
                    ratingState.orderId,
                    1
                ).show(
                    view.activity.supportFragmentManager,
                    "GeneralRateDialog"
                )
                null -> Unit
            }
        }
        // Binds the component to the host lifecycle after both observers are registered; onPause
        // later calls onDetachedFromWindow on it.
        orderScoreMainComponent.bindLifecycleOwner(view.lifecycle2)
    }

    override fun onPause() {
        orderScoreMainComponent.onDetachedFromWindow()
    }

    override fun setupNavigation() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onStart() = Unit

    override fun onDestroy() = Unit
    override fun onBackPressed() = Unit
}
