/*
 * Lists autocomplete suggestions in a RecyclerView. Each row is formatted from the suggestion's
 * name, quantity and unit, and the first case-insensitive match of the query is shown in bold.
 * Tapping a row passes that suggestion's name to the optional click callback.
 */
package search.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.models.ProductSearchAutoComplete
import java.util.Locale

class SearchSuggestionAdapter (
    private val suggestions: List<ProductSearchAutoComplete>,
    private val query: String,
    private val onItemClick: ((String) -> Unit)?
) : RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_autocomplete, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position];

        val highlightedText = holder.itemView.resources.getString(
            R.string.general_name_producto_autcomplete,
            suggestion.name,
            suggestion.quantity,
            suggestion.unit
        )
        val spannable = SpannableString(highlightedText)

        // Both sides are lowercased with Locale.ROOT so the match ignores case, and the index
        // found in the lowercased text is reused on the original. For example, the query "milk" in
        // "Rice Milk 1 L" gives a start of 5 and an end of 9.
        if (highlightedText.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
            val startIndex = highlightedText.lowercase(Locale.ROOT).indexOf(query.lowercase(Locale.ROOT))
            // The end comes from the query length, so an empty query matches at index 0 with an
            // end of 0.
            val endIndex = startIndex + query.length

            // Out-of-range indices leave the text without highlight
            runCatching {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        val suggestionName = holder.itemView.findViewById<MaterialTextView>(R.id.txv_search_description)!!
        suggestionName.text = spannable
    }

    override fun getItemCount(): Int = suggestions.size

    inner class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // adapterPosition is read when the click happens, so the name comes from the row's
                // position at that moment rather than at creation.
                onItemClick?.invoke(suggestions[adapterPosition].name)
            }
        }
    }
}
