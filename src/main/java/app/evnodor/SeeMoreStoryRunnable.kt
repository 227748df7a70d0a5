/*
 * Decides whether the story description needs a see-more link, showing it with a five-line
 * description when long and hiding it otherwise.
 */
package app.evnodor

import com.google.android.material.textview.MaterialTextView
import app.binding.EvnoDorBinding
import views.hide
import views.show

class SeeMoreStoryRunnable(
        private val seeMoreView: MaterialTextView,
        private val binding: EvnoDorBinding,
        private val text: String,
        private val storyFragment: EvnoDorFragment
) : Runnable {
    override fun run() {
        // Needs more than seven lines, e.g. 8 gives 6 > 5.
        if (seeMoreView.lineCount - 2 > 5) {
            binding.txvEvnoDorSeeMore.show()
            storyFragment.showDescription(maxLines = 5, description = text.trim())
        }
        else binding.txvEvnoDorSeeMore.hide()
    }
}
