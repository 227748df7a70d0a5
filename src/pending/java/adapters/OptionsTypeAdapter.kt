/*
 * Shows a list of options as rows with a title, a subtitle and a centered-inside image. When a row
 * is tapped, it reports that row's option id to the listener given at construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.OptionsTypeOfNewPinRequestModel
import images.loadImage

class OptionsTypeAdapter(
    var options: MutableList<OptionsTypeOfNewPinRequestModel>,
    var listener: OptionsTypeAdapter.OptionSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int =
        options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_type_of_new_code_request, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OptionViewHolder
        holder.onBind(options[position])
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called on each bind, so every field is reset for the option at that position.
         */
        fun onBind(option: OptionsTypeOfNewPinRequestModel) {
            itemView.findViewById<TextView>(R.id.txvTitleOption).text = option.title
            itemView.findViewById<TextView>(R.id.txvSubtitleOption).text = option.subtitle
            itemView.findViewById<AppCompatImageView>(R.id.imvOption).loadImage(option.image, isCenterInside = true)
        }

        init {
            // Set once per holder. The option is looked up at click time through adapterPosition,
            // so a reused holder reports the option it currently shows.
            itemView.setOnClickListener(object : android.view.View.OnClickListener {
                fun selectOption() {
                    listener.onOptionSelected(options[adapterPosition].id)
                }

                override fun onClick(v: View?) {
                    selectOption()
                }
            })
        }
    }

    /**
     * Receives the id of the chosen option, not its position.
     */
    interface OptionSelectedListener {
        fun onOptionSelected(id: Int)
    }
}
