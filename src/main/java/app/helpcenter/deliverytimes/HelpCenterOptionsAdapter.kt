/*
 * Turns a list of help-center menu options for one order into clickable rows, each with a title
 * and a "new" badge. The row title comes from a fixed table of string resources keyed by the
 * option id, falling back to the option's own text. Each bind attaches an OptionClickHandler that
 * reads this adapter's listener, orderId, extraInfo and tracker when the row is tapped. Changing
 * the public vars therefore affects later clicks without a rebind.
 */
package app.helpcenter.deliverytimes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.OrderEventTracker
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.models.HelpCenterMenuOptionModel

class HelpCenterOptionsAdapter(
	var data: List<HelpCenterMenuOptionModel>,
	var orderId: String,
	var extraInfo : String?,
	var listener: OptionClickListener?,
	val helpCenterEventsDispatcher: OrderEventTracker
) : RecyclerView.Adapter<HelpCenterOptionsAdapter.OptionViewHolder>() {
	
	override fun getItemCount(): Int {
		return data.size
	}
	
	override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
		val option = data[position]
		// Known ids "1" to "15" pick a localized string, so id "6" shows
		// help_center_options_cancel_order. Any other id takes option.text.toString(), and a null
		// id uses option.text unchanged.
		holder.titleView.text = option.id?.let { id ->
			val context = holder.itemView.resources
			when(id) {
				"1" -> context.getString(R.string.help_center_options_order_late)
				"2" -> context.getString(R.string.help_center_options_change_delivery_times)
				"3" -> context.getString(R.string.help_center_options_change_payment_method)
				"4" -> context.getString(R.string.help_center_options_add_coupon)
				"5" -> context.getString(R.string.help_center_options_change_billing_data)
				"6" -> context.getString(R.string.help_center_options_cancel_order)
				"7" -> context.getString(R.string.help_center_options_other_request)
				"8" -> context.getString(R.string.help_center_options_add_remove_product)
				"9" -> context.getString(R.string.help_center_options_chat_advisor)
				"10" -> context.getString(R.string.help_center_options_problem_with_products)
				"11" -> context.getString(R.string.title_why_cancel_my_order)
				"12" -> context.getString(R.string.help_center_options_charge_wrong_amount)
				"13" -> context.getString(R.string.help_center_options_order_never_arrived)
				"14" -> context.getString(R.string.title_problem_with_conveyor)
				"15" -> context.getString(R.string.reversalpayment_reversal_payment_title)
				else -> null
			} ?: option.text.toString()
		} ?: option.text
		// A new handler is made on every bind so a recycled row always acts on the option it now
		// shows.
		holder.itemView.setOnClickListener(OptionClickHandler(option, this, position))
		// Visibility is set in both cases because recycled rows would otherwise keep a badge from
		// an earlier option.
		holder.newBadgeView.visibility = if (option.isNew)
			View.VISIBLE
		else
			View.GONE
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
		val context = LayoutInflater.from(parent.context).inflate(
						R.layout.item_help_center_options,
						parent,
						false)
       		// The inflated row view is wrapped here; inflating with attachToRoot false leaves
       		// attaching it to RecyclerView.
       		return OptionViewHolder(context)
	}
	
	/**
	 * Both lookups use !!, so a layout without either id throws while the holder is being created.
	 */
	inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleView: TextView = itemView.findViewById<MaterialTextView>(R.id.titleOptionsHelpCenter)!!
		val newBadgeView: TextView = itemView.findViewById<MaterialTextView>(R.id.isNew)!!
	}
	
	/**
	 * Receives the option's id and text, with null replaced by an empty string, and
	 * disabledForEmail, with null replaced by false.
	 */
	interface OptionClickListener {
		fun onOptionSelected(id: String, text: String, disabledForEmail: Boolean)
	}
}
