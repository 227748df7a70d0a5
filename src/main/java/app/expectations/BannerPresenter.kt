/*
 * A single-choice list of score options: a click on an option's checkbox marks only that option as
 * checked, redraws the list and publishes that option through LiveData.
 */
package app.expectations

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.orderscore.ScoreOptionsAdapter
import com.velrevo.domain.models.orderScore.Option

/**
 * The options of the expectations question: one answer is picked, so ticking an option unticks
 * the others; the option picked is published.
 */
class BannerPresenter : ScoreOptionsAdapter() {

    /** The options listed. */
    val data: List<Option> get() = items

    private val selection = MutableLiveData<Option>()

    /** The option picked last. */
    val selectedOption: LiveData<Option> get() = selection

    override fun onTick(checkBox: AppCompatCheckBox, option: Option) {
        checkBox.setOnClickListener {
            // Options are compared by identity, so exactly one item ends up checked even if two
            // options are equal.
            items.forEach { it.isChecked = it === option }
            notifyDataSetChanged()
            // Observers are notified on every click, even when the same option is clicked again.
            selection.value = option
        }
    }
}
