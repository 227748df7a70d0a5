/*
 * Runs when the undo Snackbar for a removed cart product closes, and acts only on timeout or on
 * replacement by a newer Snackbar; swipes, actions and manual dismissals do nothing. It publishes
 * a ProductViewed event whose callback restores the item on failure. It reports the removal to
 * analytics unless the undo path has set the shared undone flag, and then either notifies the cart
 * listener or reloads suggestions.
 */
package app.cart3

import app.events.ProductEvents
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.velrevo.presentation.models.ProductModel
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter as l_2

/**
 * Finishes a product removal once its Snackbar is dismissed by timeout or by another Snackbar.
 */
internal class SnackbarUndoCallback(
    private val fragment: CartFragment,
    ref: Ref.ObjectRef<l_2<Int>?>,
    private val product: ProductModel?,
    private val position: Int,
    private val undone: Ref.BooleanRef,
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT ||
            event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE
        ) {
            product?.let { removed ->
                ProductEvents.instance.publish(
                    ProductEvents.ProductEvent.ProductViewed(
                        removed,
                        RemoveProductCallback(
                            removed,
                            fragment,
                            position,
                        ),
                    ),
                )
            }
            if (!undone.element) {
                product?.let {
                    fragment.storeConfig.value
                        .trackRemoveFromCart(it, it.cartQuantity)
                }
            }

            // An empty adapter list on an attached fragment means the cart is now empty; a
            // consecutive dismissal with items left skips reloading suggestions.
            if (fragment.activity != null &&
                fragment.cartAdapter.currentList.isEmpty()
            ) {
                fragment.cartListener?.onCartUpdated()
            } else if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                fragment.loadSuggestedProducts()
            }
        }
    }
}
