/*
 * Holds video playback counters in a SavedStateHandle so they survive process recreation; each
 * property reads and writes its own key through a delegate.
 */
package app.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ui.helpers.intProperty
import app.credits.longProperty
import ui.delegates.SavedStateProperty
import ui.delegates.SavedStateWithDefaultProperty

/**
 * Keeps Video Reproduction information
 */
class VideoReproductionViewModel(stateUI: SavedStateHandle) : ViewModel() {
    /**
     * Values are saved under these key strings, so renaming one loses anything already saved under
     * the old name.
     */
    private val KEY_REPRODUCTIONS_NUMBER = "REPRODUCTIONS_NUMBER"
    private val KEY_TIME_VIEWED = "TIME_VIEWED"
    private val KEY_MEDIA_DURATION = "MEDIA_DURATION"
    private val KEY_CLOUDINARY_VIDEO_ID = "CLOUDINARY_VIDEO_ID"
    private val KEY_IS_VIDEO_WATCHED_ALREADY = "IS_VIDEO_WATCHED_ALREADY"

    var reproductionsNumber by stateUI.intProperty(KEY_REPRODUCTIONS_NUMBER, 0)

    var timeViewed by SavedStateWithDefaultProperty(stateUI, KEY_TIME_VIEWED, 0L)

    /**
     * Unlike its neighbours, mediaDuration and cloudinaryVideoId are declared with no default
     * value here.
     */
    var mediaDuration by stateUI.longProperty(KEY_MEDIA_DURATION)

    var cloudinaryVideoId by SavedStateProperty<String>(stateUI, KEY_CLOUDINARY_VIDEO_ID)

    var isVideoWatchedAlready by SavedStateWithDefaultProperty(stateUI, KEY_IS_VIDEO_WATCHED_ALREADY, false)
}
