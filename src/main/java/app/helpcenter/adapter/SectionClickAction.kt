/*
 * Handles a tap on a section row. It first records an analytics event, then starts the help-center
 * activity for that section, using the orderId and tracker read from the holder's adapter.
 */
package app.helpcenter.adapter

import android.content.Intent
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter
import com.velrevo.presentation.views.activities.helpcenter.zendesk.HelpCenterZendeskActivity
import io.reactivex.functions.Consumer as d_2

class SectionClickAction<T>(
    val holder: SectionAdapter.SectionViewHolder,
    val section: SectionHelpCenter
) : d_2<Unit> {
    override fun accept(t: Unit) {
        // A non-empty orderId selects the order-scoped event, which also carries that id. With an
        // empty orderId, the plain FAQ event is sent instead.
        if(holder.adapter.orderId.isNotEmpty()){
            holder.adapter.helpCenterZendeskEventsDispatcher.dispatchHelpCenterFaqsEvent(
                section.name,
                holder.adapter.orderId,
                section.id.toString()
            )
        }else{
            holder.adapter.helpCenterZendeskEventsDispatcher.dispatchHelpFaqsEvent(
                section.name,
                section.id.toString()
            )
        }
        holder.itemView.context.apply {
            val orderId = holder.adapter.orderId
            val sectionId = section.id
            val sectionName = section.name
            // All three extras are sent even when orderId is empty. sectionId goes as a Long, so
            // the receiver has to read it with a long getter.
            Intent(this, HelpCenterZendeskActivity::class.java).also { intent ->
                intent.putExtra("orderId", orderId)
                intent.putExtra("sectionId", sectionId)
                intent.putExtra("sectionName", sectionName)
                startActivity(intent)
            }
        }
    }
}
