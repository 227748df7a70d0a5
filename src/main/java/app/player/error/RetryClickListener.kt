package app.player.error

import android.view.View
import com.velrevo.presentation.views.components.media_player.FullScreenMediaPlayerErrorView

/**
 * Forwards every click on the error view to its left-side tap callback.
 */
class RetryClickListener(private val view: FullScreenMediaPlayerErrorView) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.view.onTapLeftSideListener.invoke()
    }
}
