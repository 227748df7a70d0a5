/*
 * Lists place predictions with a primary and a secondary text line. A tapped prediction goes to
 * onPredictionClick, which defaults to null; with null, taps do nothing.
 */
package addresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.places.Prediction
import kotlinx.android.synthetic.main.item_address_prediction.view.*

class FunctionWrapper(
    private val onPredictionClick: ((Prediction) -> Unit)? = null
) : RecyclerView.Adapter<FunctionWrapper.PredictionViewHolder>() {

    private val predictions = mutableListOf<Prediction>()

    /** Replaces the shown predictions. */
    fun setItems(items: List<Prediction>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show. notifyDataSetChanged then redraws every row.
        predictions.clear()
        predictions.addAll(items)
        notifyDataSetChanged()
    }

    inner class PredictionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = predictions.size

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        val currentPrediction = predictions[position]
        with(holder.itemView) {
            txvAddressPrimary.text = currentPrediction.textPrimary
            txvAddressSecondary.text = currentPrediction.textSecondary

            // Set on each bind so a recycled row reports its current prediction.
            setOnClickListener {
                onPredictionClick?.invoke(currentPrediction)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_address_prediction, parent, false)
        return PredictionViewHolder(inflater)
    }
}
