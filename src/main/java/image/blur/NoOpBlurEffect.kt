/*
 * Blur backend that does nothing: init always returns false, and blur and destroy leave every
 * bitmap untouched.
 */
package image.blur

import android.content.Context
import android.graphics.Bitmap

internal class NoOpBlurEffect : BlurEffect {

    override fun init(context: Context?, bitmap: Bitmap, radius: Float) = false
    override fun blur(source: Bitmap, target: Bitmap) = Unit
    override fun destroy() = Unit
}
