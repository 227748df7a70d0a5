/*
 * Shows a list of channels, each with a circular logo, a title and a ring background that depends
 * on whether every story was viewed. Each view holder gets one click subscription when it is
 * created, and that subscription hands clicks to ChannelClickConsumer, which reads the holder's
 * current position and calls onClick. All subscriptions share one CompositeDisposable that is
 * cleared when the adapter leaves its RecyclerView.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.json.ErrorConsumer
import app.checkout.callbacks.TextViewUtils
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.domain.models.stories.Channel
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class ChannelsAdapter(val onClick: (position: Int, name: String, id: Long) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list fires the observer, which then redraws every row; the initial
     * value is an empty list.
     */
    var channels: List<Channel> by Delegates.observable(mutableListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }
    private val disposables = b_2()

    override fun getItemCount(): Int = channels.size

    /**
     * Ids follow the channel id, not the row index.
     */
    override fun getItemId(position: Int): Long = channels[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The subscription is made once per holder, not once per bind, so a recycled holder keeps
        // a single subscription; with throttleFirst, clicks at 0, 400 and 1200 ms deliver only the
        // first and the last.
        val viewHolder =
            ChannelViewHolder(LayoutInflaters.inflate2(parent, R.layout.item_channel, parent, false))
        // Item clicks, ignoring repeats within one second
        disposables.add(
            viewHolder.itemView.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(ChannelClickConsumer(viewHolder), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ChannelViewHolder
        val channel = channels[position]
        with(itemHolder.itemView) {
            com.bumptech.glide.Glide.with(this).load(channel.urlLogo).circleCrop()
                .into(findViewById<AppCompatImageView>(R.id.imvChannel)!!)
            TextViewUtils.setText(findViewById<MaterialTextView>(R.id.txvChannelTitle)!!, channel.title)
            // A fully viewed channel gets the off gradient, and any other channel gets the on
            // gradient.
            findViewById<AppCompatImageView>(R.id.imvBgChannel)!!.setImageResource(if (channel.isEachStoryViewed) R.drawable.bg_outer_circular_gradient_channel_off else R.drawable.bg_outer_circular_gradient_channel_on)
        }
    }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes every click subscription but leaves the container open for holders
        // created later.
        disposables.clear()
    }

    inner class ChannelViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: ChannelsAdapter
            get() = this@ChannelsAdapter
    }
}
