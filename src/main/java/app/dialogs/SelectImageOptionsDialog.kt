/*
 * Bottom sheet offering the camera or the gallery as an image source. onCreate sets the layout,
 * stretches the window to full width with content height, and attaches one listener per option.
 * Each listener calls the matching SelectImageOptionsListener method, then dismisses the sheet.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

class SelectImageOptionsDialog(
    context: Context,
    val listener: SelectImageOptionsListener
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_image_options)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        findViewById<LinearLayoutCompat>(R.id.llContainerCamera)!!
            .setOnClickListener(CameraOptionClickListener(this))

        findViewById<LinearLayoutCompat>(R.id.llContainerGallery)!!
            .setOnClickListener(GalleryOptionClickListener(this))
    }

    /**
     * Implemented by the caller and passed in at construction.
     */
    interface SelectImageOptionsListener {
        fun onCameraSelected()
        fun onGallerySelected()
    }
}
