/*
 * Shows survey options as radio buttons where only one option can be selected. Each view holder
 * subscribes once to throttled taps on its button. A tap marks only the option at the holder's
 * current position as selected, rebinds all rows, then calls the listener. The subscriptions are
 * cleared when the adapter is detached from its RecyclerView.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.databinding.ItemSurveyBinding
import com.velrevo.presentation.models.SurveyOption
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SurveyOptionAdapter(private val surveyOptions: OnSurveyOptionSelectedListener) :
    RecyclerView.Adapter<SurveyOptionAdapter.SurveyOptionViewHolder>() {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Filled by the caller. The `isSelected` flags are rewritten on each tap, and binding only
     * reflects them.
     */
    val options: MutableList<SurveyOption> = mutableListOf()

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: SurveyOptionViewHolder, position: Int) {
        val option = options[position]
        holder.binding.rbtnSurveyOption.isChecked = option.isSelected
        holder.binding.rbtnSurveyOption.text = option.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SurveyOptionViewHolder(ItemSurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class SurveyOptionViewHolder(
        val binding: ItemSurveyBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        // The subscription is made once per holder, not per bind, so the row it acts on is read
        // from `adapterPosition` at tap time.
        init {
            // Ignore repeated taps within 500 ms
            disposables.add(
                binding.rbtnSurveyOption.clicks().throttleFirst(
                    500L,
                    TimeUnit.MILLISECONDS
                ).subscribe(
                    {
                        // If the holder has no current position, this is -1, no index matches, and
                        // every option ends up unselected.
                        val position = adapterPosition
                        options.forEachIndexed { optionPosition, surveyOption ->
                            surveyOption.isSelected = optionPosition == position
                        }
                        // All rows are rebound so the previously selected button unchecks along
                        // with the new one checking.
                        notifyDataSetChanged()
                        surveyOptions.onSelected()
                    },
                    ErrorConsumer
                )
            )
        }
    }

    /**
     * `clear` disposes every holder subscription but leaves the composite usable if the adapter is
     * attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    interface OnSurveyOptionSelectedListener {
        fun onSelected()
    }
}
