/*
 * Keeps each option's isChecked in step with its check box and publishes, after every tick change,
 * whether any option is checked.
 */
package adapter

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.orderscore.ScoreOptionsAdapter
import com.velrevo.domain.models.orderScore.Option

/** The options of a delivery score question, each a check box; a tick marks its option checked. */
class OptionsAdapter : ScoreOptionsAdapter() {

    private val changes = MutableLiveData<Boolean>()

    /** On each change of a tick: whether any option is ticked. */
    val selectionChanges: LiveData<Boolean> get() = changes

    fun selectedOptions(): List<Option> = items.filter { it.isChecked }

    override fun onTick(checkBox: AppCompatCheckBox, option: Option) {
        // Setting the listener on each bind replaces the old one, so a recycled box writes to the
        // option it now shows. Setting changes.value requires the main thread, where check-box
        // callbacks run.
        checkBox.setOnCheckedChangeListener { _, checked ->
            option.isChecked = checked
            // Recomputed from all items each time, so unticking the only ticked option emits
            // false.
            changes.value = selectedOptions().isNotEmpty()
        }
    }
}
