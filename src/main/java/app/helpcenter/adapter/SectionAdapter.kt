/*
 * Lists help-center sections as tappable rows. A throttled tap logs an analytics event and opens a
 * screen for that section, and SectionClickAction does both. The order id and tracker live on the
 * adapter, and the inner holder exposes the adapter, so the action reads them at tap time. Click
 * subscriptions collect in a lazily created composite that is cleared when the adapter leaves its
 * RecyclerView.
 */
package app.helpcenter.adapter

import app.analytics.events.HelpTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter
import databinding.ItemHelpCenterZendeskOptionBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import app.presentation2.StackTraceLogger
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit

class SectionAdapter(
    val orderId: String,
    val helpCenterZendeskEventsDispatcher: HelpTracker
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {
    val sections: MutableList<SectionHelpCenter> = ArrayList()

    private val disposables by lazy {
        b_2()
    }

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sections[position]

        holder.binding.titleOptionsHelpCenter.text = section.name
        // Each bind adds one subscription for the row. Taps within 500 ms of an accepted tap are
        // dropped, so a quick double tap opens one screen, not two.
        disposables.add(
            holder.binding.optionHelpCenter.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    SectionClickAction<Unit>(holder, section),
                    StackTraceLogger,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder = SectionViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_help_center_zendesk_option,
            parent,
            false
        )
    )

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes the click subscriptions but leaves the composite usable, so binds after
        // reattaching still register.
        disposables.clear()
    }

    inner class SectionViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemHelpCenterZendeskOptionBinding.bind(itemView)

        // Lets click actions reach the owning adapter.
        val adapter: SectionAdapter
            get() = this@SectionAdapter
    }
}
