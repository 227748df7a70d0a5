/*
 * Blur backend contract: init reports whether setup worked, blur writes into target, and destroy
 * frees resources.
 */
package image.blur

import android.content.Context
import android.graphics.Bitmap

internal interface BlurEffect {
    fun init(context: Context?, bitmap: Bitmap, radius: Float): Boolean
    fun blur(source: Bitmap, target: Bitmap)
    fun destroy()
}
