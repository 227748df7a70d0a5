/*
 * Shows each bad-rating problem as a radio button row and reports the row the user clicks. Binding
 * sets the button text and subscribes to the button's throttled clicks. Each click that passes the
 * throttle runs a ProblemSelectedConsumer, which writes that row's problem into selectedProblem
 * for observers.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingGeneralProblem
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import java.util.concurrent.TimeUnit

class BadRatingProblemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Collects the click subscriptions created during binding into one container.
     */
    private val bus by lazy { b_2() }
    var problems: MutableList<BadRatingGeneralProblem> = mutableListOf()
    var selectedProblem = MutableLiveData<BadRatingGeneralProblem>()

    override fun getItemCount(): Int =
        problems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProblemViewHolder
        val problem = problems[position]
        holder.run {
            itemView.findViewById<AppCompatRadioButton>(R.id.rdbnOptionRateProduct)!!.text = problem.problemText
            // throttleFirst passes the first click and drops any others for 500 ms. For example,
            // clicks at 0, 200 and 600 ms produce selections at 0 and 600 ms only.
            bus.add(itemView.findViewById<AppCompatRadioButton>(R.id.rdbnOptionRateProduct)!!.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProblemSelectedConsumer(holder = this, problem = problem),
                    app.json.ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProblemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_options_rate_products, parent, false))

    /**
     * Exposes its enclosing adapter so ProblemSelectedConsumer can reach selectedProblem.
     */
    inner class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter: BadRatingProblemAdapter
        init {
            adapter = this@BadRatingProblemAdapter
        }
    }
}
