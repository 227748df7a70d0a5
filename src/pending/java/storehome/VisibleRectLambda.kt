/*
 * Reports whether getLocalVisibleRect finds any part of the banner visible, called with a Rect
 * first filled with the nested scroll's hit rectangle.
 */
package storehome

import android.graphics.Rect
import app.binding.HomeSectionsBinding

class VisibleRectLambda(private val binding: HomeSectionsBinding) : (() -> Boolean) {
  override fun invoke(): Boolean {
    val scrollBounds = Rect().also { binding.nestedScroll.getHitRect(it) }
    return binding.bannerComponent.getLocalVisibleRect(scrollBounds)
  }
}
