/*
 * Error sheet with a single primary button; its title, description and button text come from
 * string resources.
 */
package app.sheets

import android.os.Bundle
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

/**
 * Tells that a story's share link could not be had; its button closes the sheet and runs
 * [retryAction], which the story screen sets after showing it.
 */
class ShareStoryErrorDialog : FullButtonsBottomSheet() {

    var retryAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_share_story_error)
        description = getString(R.string.description_share_story_error)
        primaryText = getString(R.string.btn_accept)
        // The lambda calls retryAction when clicked, not when built, so an action set after
        // onCreate still runs; the sheet is dismissed before it.
        primaryAction = {
            dismissSheet()
            retryAction()
        }
    }
}
