/*
 * Picasso target that shows a popup once its image has loaded. The loaded bitmap goes into the
 * trigger view's image, and the trigger view is then shown in a non-focusable popup anchored near
 * the bottom-right of the screen. The close button, or a touch that TouchDismissListener treats as
 * dismissed, closes the popup. An accepted touch closes it, detaches the listener and opens
 * EmergentPopupFragment with the image URL. A failed load does nothing, so no popup appears.
 */
package app.ui.helpers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.EmergentPopupFragment
import app.json.TouchDismissListener
import extensions.dpToPx
import app.util2.BundleBuilder
import com.velrevo.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class EmergentModalTarget(
    val activity: AppCompatActivity,
    val triggerView: View,
    triggerViewWidth: Int,
    triggerViewHeight: Int,
    val imageUrl: String
) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        //Nothing to do yet
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        triggerView.findViewById<AppCompatImageView>(R.id.imvAdvice)!!.setImageBitmap(bitmap)
        // Passing false leaves the popup non-focusable, so the activity underneath keeps input
        // focus.
        val popUp = PopupWindow(
            triggerView,
            WRAP_CONTENT,
            WRAP_CONTENT,
            false
        )
        popUp.animationStyle = R.style.emergentModalEnterExit
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        // The two dpToPx values are subtracted from the screen size, which puts the popup's
        // top-left that far from the right and bottom edges.
        val width = dpToPx(156F, activity).toInt()
        val height = dpToPx(215f, activity).toInt()
        popUp.showAtLocation(
            activity.findViewById<ConstraintLayout>(R.id.clShelves)!!, Gravity.NO_GRAVITY,
            screenWidth - width,
            screenHeight - height
        )

        //Set the On click listener to dismiss de popUp
        triggerView.findViewById<AppCompatImageView>(R.id.btnClose)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popUp.dismiss()
            }
        })


        //Make any touch on the background to dismiss the message
        triggerView.setOnTouchListener(object : TouchDismissListener(activity) {
            override fun onTouchDismissed() {
                popUp.dismiss()
            }

            override fun onTouchAccepted() {
                popUp.dismiss()
                // Clearing the listener keeps later touches on the reused trigger view from
                // opening the dialog again.
                triggerView.setOnTouchListener(null)
                // The URL is passed under the "image" argument key, so the fragment gets the URL
                // rather than the bitmap and must load it again.
                EmergentPopupFragment().apply {
                    arguments = BundleBuilder.toBundle("image" to imageUrl)
                }.show(activity.supportFragmentManager, "StopAndCompareDialog")
            }
        })
    }

    override fun onBitmapFailed(e: Exception?, placeHolderDrawable: Drawable?) {
        //Do nothing
    }
}
