/*
 * Reacts to a one-shot event holding a pair of strings. The second string is a count that picks
 * and fills a plural description, which is set on the adapter for the first string. The send
 * button is then enabled.
 */
package app.score

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.NegativeScoreFragment

class NegativeScoreDescriptionObserver<T>(
    private val fragment: NegativeScoreFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        (data as Event<*>?)?.getContentIfNotHandled()?.let {
            // The casts throw unless the content is a Pair of Strings, and toInt throws
            // NumberFormatException for a non-numeric count.
            Pair((it as Pair<*, *>).first as String, it.second as String).apply {
                // With no context the description is skipped, but the send button is still
                // enabled.
                fragment.context?.resources?.let { resource ->
                    resource.getQuantityString(
                        R.plurals.negative_score_fragment_description_problem_with_products,
                        second.toInt(),
                        second.toInt()
                    ).let { desc ->
                        desc?.let { fragment.requireAdapter().setProblemDescription(first, it) }
                    }
                }
            }
            (fragment.findCachedViewById(R.id.btnSendScore) as AppCompatButton).isEnabled = true
        }

    }
}
