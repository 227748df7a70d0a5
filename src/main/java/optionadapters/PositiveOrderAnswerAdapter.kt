/*
 * Each option's checked flag is stored on the Option itself, so the checked list is read back from
 * the adapter's items, and the option changed last is pushed through LiveData.
 */
package optionadapters

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.orderscore.ScoreOptionsAdapter
import com.velrevo.domain.models.orderScore.Option

/** The options of a product score question, each a check box; a tick marks its option checked. */
class PositiveOrderAnswerAdapter : ScoreOptionsAdapter() {

    private val selection = MutableLiveData<Option>()

    /** The option whose check changed last. */
    val selectionLiveData: LiveData<Option> get() = selection

    fun getCheckedProducts(): List<Option> = items.filter { it.isChecked }

    /**
     * This replaces any earlier listener on a reused check box, and the new listener captures this
     * option, so a recycled box writes to the option it was last bound to.
     */
    override fun onTick(checkBox: AppCompatCheckBox, option: Option) {
        checkBox.setOnCheckedChangeListener { _, checked ->
            option.isChecked = checked
            selection.value = option
        }
    }
}
