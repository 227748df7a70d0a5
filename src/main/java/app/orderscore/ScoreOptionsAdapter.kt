/*
 * Binds a mutable list of options to check boxes. Each bind clears the old listener, sets the
 * option's text and check state, and then lets the subclass attach its own listener through
 * onTick.
 */
package app.orderscore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.orderScore.Option

/** The options of a score question, each a check box (item_score_option); a subclass says what a tick does. */
abstract class ScoreOptionsAdapter : RecyclerView.Adapter<ScoreOptionsAdapter.OptionViewHolder>() {

    /**
     * Callers fill this list directly. The adapter only reads it on binding, so a change shows on
     * screen only after a notify call.
     */
    val items = ArrayList<Option>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_score_option, parent, false) as AppCompatCheckBox
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        // Holders are recycled, so the listener is cleared first. Otherwise setting isChecked
        // below would fire the listener left behind by the previous option.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.text
        holder.checkBox.isChecked = option.isChecked
        // This runs last, so the subclass's listener reacts only to later user ticks and not to
        // the state restored above.
        onTick(holder.checkBox, option)
    }

    /** Sets what ticking [checkBox], the check box of [option], does. */
    protected abstract fun onTick(checkBox: AppCompatCheckBox, option: Option)

    class OptionViewHolder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)
}
