/*
 * Click listener that asks the story fragment to close its player.
 */
package app.lanrorex

import android.view.View

class CloseClickListener(
    private val fragment: StoryPlayerFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onPlayerCloseRequested()
    }
}
