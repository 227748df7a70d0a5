/*
 * Click listener that resumes the given fragment's story on any click.
 */
package app.lanrorex

import android.view.View

class ShareClickListener(
    private val fragment: StoryPlayerFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onStoryResumed()
    }
}
