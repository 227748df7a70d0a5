/*
 * Handles a throttled checkbox click: copies the checkbox state into the problem at the holder's
 * current position, calls the adapter's closure, then redraws every row.
 */
package adapters

import com.velrevo.presentation.models.orderScore.BadRatingProblem
import io.reactivex.functions.Consumer as Consumer2
import kotlinx.android.synthetic.main.item_support.view.chbBadRatingOption

class BadRatingCheckConsumer<T>(
    private val viewHolder: BadRatingAdapter.ProblemViewHolder,
    private val problem: BadRatingProblem
) : Consumer2<T> {
    override fun accept(it: T) {
        viewHolder.adapter.problems[viewHolder.adapterPosition].isChecked =
            viewHolder.itemView.chbBadRatingOption.isChecked
        viewHolder.adapter.closure.invoke(problem)
        viewHolder.adapter.notifyDataSetChanged()
    }
}
