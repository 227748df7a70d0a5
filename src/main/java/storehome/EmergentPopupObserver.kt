/*
 * Shows an image popup when the observed string is a non-empty, valid URL.
 */
package storehome

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.velrevo.R
import com.squareup.picasso.Picasso
import app.ui.helpers.EmergentModalTarget as EmergentPopupWindow

internal class EmergentPopupObserver(private val fragment: ShelvesFragment) : Observer<String> {

    override fun onChanged(it: String) {
        // The cast throws if the fragment is detached or hosted by an activity that isn't an
        // AppCompatActivity.
        val activity = fragment.activity as AppCompatActivity
        // Empty strings and strings URLUtil rejects are ignored, so no popup is built.
        if (it.isNotEmpty() && URLUtil.isValidUrl(it)) {
            val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent; the popup itself wraps content in both dimensions.
            val customView = layoutInflater.inflate(R.layout.layout_emergent_popup_trigger, null)
            val popupWindow = EmergentPopupWindow(
                activity,
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                it
            )
            // Picasso loads the image asynchronously and delivers it to the popup object passed as
            // the load's destination.
            Picasso.get().load(it).into(popupWindow)
        }
    }
}
