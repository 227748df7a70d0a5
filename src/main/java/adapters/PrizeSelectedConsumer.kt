/*
 * Handles a click on a prize card. For an available prize it clears isChecked on every prize,
 * checks this one, redraws all rows and publishes it. For example, if A is checked and B is
 * clicked, only B ends up checked. A sold-out prize only has its card repainted white.
 */
package adapters

import androidx.cardview.widget.CardView
import com.velrevo.R
import com.velrevo.presentation.models.ProductPrizeModel
import io.reactivex.functions.Consumer as d_2

class PrizeSelectedConsumer(private val holder: PrizeAdapter.PrizeViewHolder, private val prize: ProductPrizeModel) : d_2<Unit> {
    override fun accept(p0: Unit) {
        if (prize.available) {
            holder.adapter.prizes.map {
                it.isChecked = false
            }
            prize.isChecked = true
            holder.adapter.notifyDataSetChanged()
            holder.adapter.selectedPrizeData.value = prize
        } else {
            val whiteColor = androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.white)
            holder.itemView.findViewById<CardView>(R.id.cardContainerPrize)!!.setCardBackgroundColor(whiteColor)
        }
    }
}
