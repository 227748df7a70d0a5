package optionadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.orderScore.Option

/** The options of a product score question, each a check box; a tick marks its option checked. */
class PositiveOrderAnswerAdapter : RecyclerView.Adapter<PositiveOrderAnswerAdapter.OptionViewHolder>() {

    val items = ArrayList<Option>()

    private val selection = MutableLiveData<Option>()

    /** The option whose check changed last. */
    val selectionLiveData: LiveData<Option> get() = selection

    fun getCheckedProducts(): List<Option> = items.filter { it.isChecked }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_score_option, parent, false) as AppCompatCheckBox
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.text
        holder.checkBox.isChecked = option.isChecked
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            option.isChecked = checked
            selection.value = option
        }
    }

    class OptionViewHolder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)
}
