package app.expectations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.orderScore.Option

/**
 * The options of the expectations question: one answer is picked, so ticking an option unticks
 * the others; the option picked is published.
 */
class BannerPresenter : RecyclerView.Adapter<BannerPresenter.OptionViewHolder>() {

    val items = ArrayList<Option>()

    /** The options listed. */
    val data: List<Option> get() = items

    private val selection = MutableLiveData<Option>()

    /** The option picked last. */
    val selectedOption: LiveData<Option> get() = selection

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_score_option, parent, false) as AppCompatCheckBox
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.text
        holder.checkBox.isChecked = option.isChecked
        holder.checkBox.setOnClickListener {
            items.forEach { it.isChecked = it === option }
            notifyDataSetChanged()
            selection.value = option
        }
    }

    class OptionViewHolder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)
}
