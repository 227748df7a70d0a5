/*
 * Maps store results onto the cart activity. Empty hides the loading indicator and Cancelled
 * finishes the activity. Success resets the shelves, requests cart status, posts app-foregrounded
 * and shows loading. Null and any other result are ignored.
 */
package app.cart3

import androidx.lifecycle.Observer
import app.events.AppEvents
import app.events.ProductEvents
import app.events.ShelfEvents
import loading.LoadingHelper
import app.state.StoreResult
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

class ShoppingCartStateObserver(
    private val activity: ShoppingCartActivity
): Observer<Any?>  {
    override fun onChanged(value: Any?) {
        when (value as StoreResult?) {
            is StoreResult.Empty -> LoadingHelper.hide(activity)
            is StoreResult.Success -> {
                ShelfEvents.shelfSubject.onNext(ShelfEvents.Event.ShelvesReset)
                ProductEvents.requestStatus(CartStatusCallback(activity))
                AppEvents.postAppForegrounded()
                LoadingHelper.show(activity)
            }
            is StoreResult.Cancelled -> activity.finish()
            else -> Unit
        }
    }
}
