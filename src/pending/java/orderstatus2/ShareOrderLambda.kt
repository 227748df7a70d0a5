/*
 * Shares an order as plain text. It reads the user's first and last names, computes the share URL
 * on the view model's coroutine context, and joins that URL with the order's hash code. It then
 * sends an ACTION_SEND intent through the system chooser and records a tracking event. It must run
 * inside a coroutine while the fragment is attached, because requireContext throws otherwise.
 */
package orderstatus2

import android.content.Intent
import com.velrevo.R
import kotlinx.coroutines.withContext
import reorder.ReorderLambda

class ShareOrderLambda(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke() {
        fragment.run {
            getOrderDetailViewModel().run {
                val firstName = userUseCase.getUser().firstName
                val userLastName = userUseCase.getUser().lastName
                val urlSharedOrder =
                    withContext(coroutineContextProvider.context) { ReorderLambda(this@run)() } as String
                // If there are no order details or no hash code, the segment is empty, so the link
                // ends in a slash.
                val hashCode = orderDetails?.hashCode ?: ""
                requireContext().run {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TEXT, getString(
                                R.string.description_share_order_list,
                                firstName,
                                userLastName,
                                "$urlSharedOrder/$hashCode"
                            )
                        )
                    }
                    // createChooser shows the app picker every time instead of a remembered
                    // default.
                    startActivity(
                        Intent.createChooser(
                            sendIntent, getString(R.string.title_share_order_list)
                        )
                    )
                }
            }

            // This runs only once startActivity returns, so an exception earlier in the method
            // skips tracking.
            accountViewModelLazy.value.trackScreen("status_tracker/share")
        }
    }
}
