package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingProblem
import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat.getDrawable
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_support.view.chbBadRatingOption
import kotlinx.android.synthetic.main.item_support.view.lineDivider
import kotlinx.android.synthetic.main.item_support.view.txvTotalProductsReport
import functions.RxFunctions
import app.json.ErrorConsumer
import views.hide
import views.show

class BadRatingAdapter(val closure: (BadRatingProblem) -> Unit) :
    RecyclerView.Adapter<BadRatingAdapter.ProblemViewHolder>() {

    inner class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Lets click consumers reach the adapter that owns this holder
        val adapter: BadRatingAdapter
            get() = this@BadRatingAdapter
    }

    val problems: MutableList<BadRatingProblem> = mutableListOf()
    private val compositeDisposable by lazy { CompositeDisposable() }

    val checkedProblems: List<BadRatingProblem>
        get() = problems.filter { it.isChecked }

    override fun getItemCount(): Int {
        return problems.size
    }

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        val problem = problems[position]
        holder.itemView.chbBadRatingOption.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            getDrawable(holder.itemView.chbBadRatingOption.context, R.drawable.state_checked),
            null
        )
        // Hides the divider under the last row only. It is never shown again here, so a recycled
        // holder that was once last keeps its divider hidden.
        if (problems.size - 1 == position) {
            holder.itemView.lineDivider.hide()
        }
        holder.itemView.chbBadRatingOption.isChecked = problem.isChecked
        holder.itemView.chbBadRatingOption.text = problem.problemText
        // An empty report text hides the counter view rather than showing a blank one.
        if (problem.totalProductsWithProblem.isNotEmpty()) {
            holder.itemView.txvTotalProductsReport.text = problem.totalProductsWithProblem
            holder.itemView.txvTotalProductsReport.show()
        } else {
            holder.itemView.txvTotalProductsReport.hide()
        }
        // Every bind adds a new subscription to the shared composite. Subscriptions are released
        // only when the adapter detaches from the RecyclerView.
        compositeDisposable.apply {
            // throttleFirst keeps the first click in each 500 ms window and drops the rest, so
            // rapid taps toggle the problem only once.
            add(holder.itemView.chbBadRatingOption.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                BadRatingCheckConsumer(holder, problem),
                ErrorConsumer.DEFAULT,
                RxFunctions.ON_COMPLETE,
                RxFunctions.ON_SUBSCRIBE
            ))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ProblemViewHolder {
        return ProblemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_support, parent, false)
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes every click subscription but leaves the composite usable, so rows bound
        // after a reattach still get listeners.
        compositeDisposable.clear()
    }

    /**
     * Marks the [BadRatingProblem]s whose [BadRatingProblem.typeScore] are equal
     * to the provided [BadRatingProblem.typeScore] as checked or not based on the
     * provided checked value.
     *
     * @param typeScore the type of score of the problems to be marked as checked or not.
     * @param checked: whether the problem must be marked as checked or not.
     */
    fun setCheckedForType(typeScore: String, checked: Boolean) {
        // Every matching problem is updated, not just the first one. Each change is notified by
        // index so only those rows rebind.
        problems.forEachIndexed { index, problem ->
            if (problem.typeScore == typeScore) {
                problem.isChecked = checked
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Updates the [BadRatingProblem.totalProductsWithProblem] of the [BadRatingProblem]s
     * whose [BadRatingProblem.typeScore] is equal to the provided one.
     *
     * @param typeScore the type of score of the problems to update.
     * @param description: sets the [BadRatingProblem.totalProductsWithProblem] of the [BadRatingProblem].
     */
    fun updateTotalProductsReport(typeScore: String, description: String) {
        // Each matching row is notified individually, so its counter is shown or hidden again on
        // rebind.
        problems.forEachIndexed { index, problem ->
            if (problem.typeScore == typeScore) {
                problem.totalProductsWithProblem = description
                notifyItemChanged(index)
            }
        }
    }
}
