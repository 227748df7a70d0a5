/*
 * Shows a fixed list of ways to get a new PIN, binding each row's title, subtitle and image. A
 * tapped row is reported to the listener by the option's id, not by its position.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.OptionsTypeOfNewPinRequestModel

/**
 * The ways to get a new PIN (SMS, call, WhatsApp, another number); a tap tells the listener the
 * option's id.
 */
class NewPinOptionsAdapter(
    private val options: List<OptionsTypeOfNewPinRequestModel>,
    private val listener: OnOptionSelectedListener,
) : RecyclerView.Adapter<NewPinOptionsAdapter.OptionViewHolder>() {

    interface OnOptionSelectedListener {
        fun onOptionSelected(option: Int)
    }

    /**
     * A bare holder; the row's views are looked up by id on every bind.
     */
    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The list is fixed when the adapter is built, and nothing here replaces it.
     */
    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_pin_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        // If item_new_pin_option lacks one of these ids, !! throws at bind time.
        holder.itemView.findViewById<AppCompatTextView>(R.id.txvTitleOption)!!.text = option.title
        holder.itemView.findViewById<AppCompatTextView>(R.id.txvSubtitleOption)!!.text = option.subtitle
        holder.itemView.findViewById<AppCompatImageView>(R.id.imvOption)!!.setImageResource(option.image)
        // The id is captured when the row is bound, so a recycled row reports the option it
        // currently shows.
        holder.itemView.setOnClickListener { listener.onOptionSelected(option.id) }
    }
}
