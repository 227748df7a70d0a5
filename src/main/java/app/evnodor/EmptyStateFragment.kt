/*
 * Fills the empty-state screen's title and description from the host activity's EmptyState once
 * the view exists.
 */
package app.evnodor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velrevo.R
import com.velrevo.presentation.views.activities.EvnoDorActivity

/**
 * Shows the texts that the hosting story products screen set in its empty state; with none set it
 * shows the layout's own texts.
 */
class EmptyStateFragment : Fragment(R.layout.fragment_story_empty_state) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under any host other than EvnoDorActivity, or with a null state, both texts stay as the
        // layout has them.
        val emptyState = (activity as? EvnoDorActivity)?.getEmptyState() ?: return
        // 0 is EmptyState's default and means no text was set, so only a real resource id replaces
        // a text.
        if (emptyState.titleRes != 0) view.findViewById<TextView>(R.id.txvEmptyStateTitle)!!.setText(emptyState.titleRes)
        if (emptyState.descriptionRes != 0) {
            view.findViewById<TextView>(R.id.txvEmptyStateDescription)!!.setText(emptyState.descriptionRes)
        }
    }
}
