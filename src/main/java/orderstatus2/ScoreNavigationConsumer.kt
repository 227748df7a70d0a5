/*
 * Starts ScoreActivity for a negative rating. The order id defaults to 0 when no details are
 * loaded, the stored score is mapped to bad-rating data, and a fixed source of 1 is added.
 */
package orderstatus2

import android.content.Intent
import com.velrevo.presentation.views.activities.ScoreActivity
import io.reactivex.functions.Consumer as Consumer2
import kotlin.Unit

/**
 * Consumidor RX que abre [ScoreActivity] con los datos de calificación negativa de la orden.
 */
class ScoreNavigationConsumer(
    private val fragment: StatusFragment
) : Consumer2<Unit> {

    override fun accept(t: Unit) {
        fragment.apply {
            val context = requireContext()
            val orderId = orderViewModel.orderDetails?.id ?: 0L

            // When no order score is stored, badRatingData is null and is passed as a null extra.
            val badRatingData =
                deliveryViewModel.orderScore?.let {
                    deliveryViewModel.mapBadRatingModelBadRating(it)
                }

            val intent = Intent(context, ScoreActivity::class.java).apply {
                putExtra("is_positive_score", false)
                putExtra("order_id", orderId)
                putExtra("badRatingData", badRatingData)
                putExtra("source", 1)
            }

            context.startActivity(intent)
        }
    }
}
