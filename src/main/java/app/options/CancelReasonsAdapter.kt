/*
 * Shows cancel reasons in a RecyclerView and reports a tapped reason through selectedReason.
 * setReasons replaces the whole list and redraws every row. Each bind sets the row text and
 * subscribes a throttled click stream. Its disposable is kept both on the holder and in the shared
 * CompositeDisposable, so a later rebind or detach can remove the earlier subscription.
 */
package app.options

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LayoutInflaters
import app.util.Event
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.CancelReason
import app.json.ErrorConsumer as n_2
import io.reactivex.internal.functions.Functions as a_2
import app.checkout.callbacks.TextViewUtils
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class CancelReasonsAdapter :
    RecyclerView.Adapter<CancelReasonsAdapter.CancelReasonViewHolder>() {

    /**
     * Changed only by setReasons, which always follows the change with a full refresh.
     */
    private val reasons = mutableListOf<CancelReason>()
    /**
     * Holds each live row click subscription; remove() on a CompositeDisposable also disposes the
     * removed item.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Each tap sets a fresh Event, so tapping the same reason twice still delivers a new value.
     */
    val selectedReason = MutableLiveData<Event<CancelReason>>()

    fun setReasons(items: List<CancelReason>) {
        reasons.clear()
        reasons.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: CancelReasonViewHolder, position: Int) {
        holder.bind(reasons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelReasonViewHolder {
        return CancelReasonViewHolder(
            LayoutInflaters.inflate2(
                parent, R.layout.item_cancel_options_help_center, parent, false
            )
        )
    }

    override fun onViewDetachedFromWindow(holder: CancelReasonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Removing disposes this row's click subscription, so a row that is off screen no longer
        // emits.
        holder.clickDisposable?.let { disposables.remove(it) }
    }

    inner class CancelReasonViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var clickDisposable: io.reactivex.disposables.Disposable? = null

        fun bind(reason: CancelReason) {
            val txvOptionCancel =
                itemView.findViewById<MaterialTextView>(R.id.txvOptionCancel)!!
            // Ids 181–183 and 187–189 map to local string resources; any other id falls back to
            // the reason's own text.
            TextViewUtils.setText(
                txvOptionCancel,
                    when(reason.id) {
                        181L -> itemView.resources
                            .getString(R.string.cancel_order_description_wrong_schedule)
                        182L -> itemView.resources
                            .getString(R.string.cancel_order_description_wont_be_home)
                        183L -> itemView.resources
                            .getString(R.string.cancel_order_description_forgot_some_products)
                        187L -> itemView.resources
                            .getString(R.string.cancel_order_description_change_payment_method)
                        188L -> itemView.resources
                            .getString(R.string.cancel_order_description_dont_need_market)
                        189L -> itemView.resources
                            .getString(R.string.cancel_order_description_another_market_currently)
                        else -> reason.reason
                    }
            )
            // A recycled holder still carries the subscription from its previous bind; dropping it
            // stops one tap from firing for both the old and the new reason.
            clickDisposable?.let { disposables.remove(it) }
            // throttleFirst keeps only the first click in each 500 ms window, so taps at 0 ms and
            // 300 ms emit once. Errors go to the shared error consumer, and completion and
            // subscription are ignored.
            disposables.add(
                itemView.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        CancelReasonClickConsumer(selectedReason, reason),
                        n_2,
                        a_2.EMPTY_ACTION, a_2.emptyConsumer()
                    )
                    .also { clickDisposable = it }
            )
        }
    }

}
