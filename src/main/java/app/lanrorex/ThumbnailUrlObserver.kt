/*
 * Each emitted URL makes the thumbnail visible, loads that URL into it and registers it as an
 * overlay on the full-screen player.
 */
package app.lanrorex

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.credits.loadImage
import com.velrevo.R
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

class ThumbnailUrlObserver<T>(
    val fragment: StoryChannelFragment
) : Observer<String> {

    /**
     * This runs on every emission, so the image is loaded and passed to addOverlayViews again each
     * time the URL changes.
     */
    override fun onChanged(t: String) {
        with(fragment) {
            (this.findCachedViewById(R.id.imvThumbnail) as AppCompatImageView).visibility = View.VISIBLE
            (this.findCachedViewById(R.id.imvThumbnail) as AppCompatImageView).loadImage(uri = t, transform = 1)
            (this.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).addOverlayViews(
                    this.findCachedViewById(R.id.imvThumbnail) as AppCompatImageView
            )
        }
    }

}
