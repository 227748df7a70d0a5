/*
 * Only the exact string parallax, case included, picks its icon, and the view is made visible
 * either way.
 */
package binding

import android.widget.ImageView
import com.velrevo.R
import views.show

/** Shows the icon of a product video's layout: the parallax one, or the plain video one for any other layout. */
fun ImageView.setVideoTypeIcon(layout: String) {
    setImageResource(if (layout == "parallax") R.drawable.ic_video_parallax else R.drawable.ic_video_type)
    show()
}
