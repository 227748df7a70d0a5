/*
 * Turns each throttled channel-row click into a call to the adapter's onClick with the row
 * position, channel name and id.
 */
package app.adapters

import io.reactivex.functions.Consumer as d_2

class ChannelClickConsumer(private val holder: ChannelsAdapter.ChannelViewHolder) : d_2<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.channels[holder.adapterPosition].apply {
            holder.adapter.onClick.invoke(holder.adapterPosition, name, id)
        }
    }
}
