/*
 * Opens the zoomed image overlay when an unhandled event arrives: it loads an image for the first
 * product, fades the overlay in and attaches the fragment's zoom controller as the image's touch
 * listener. runCatching swallows any exception thrown in these steps.
 */
package app.evnodor

import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.velrevo.R
import app.credits.AppUtils
import views.show
import app.util.Event

class ZoomImageObserver<T>(private val fragment: ProductDetailFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        (t as Event<*>?)?.run {
            // Continues only when getContentIfNotHandled returns non-null; a null result skips the
            // overlay entirely.
            if (getContentIfNotHandled() != null) runCatching {
                // With no products, the non-local return leaves onChanged without showing
                // anything.
                val product = fragment.productListViewModel.products?.firstOrNull() ?: return
                // With images, the one at the pager's current page is loaded, e.g. page 2 loads
                // productImages[2].
                if (product.productImages.size > 0)
                    (fragment.findCachedViewById(R.id.imvZoomImage) as AppCompatImageView).run {
                        AppUtils.loadImage(
                                imageView = this,
                                imageMain = product
                                        .productImages[(fragment.findCachedViewById(R.id.vpProductImages) as ViewPager).currentItem],
                                placeholderError = R.drawable.ic_product_placeholder,
                                placeholderFallback = R.drawable.ic_product_placeholder
                        )
                    }
                else if (product.productImages.size == 0)
                    (fragment.findCachedViewById(R.id.imvZoomImage) as AppCompatImageView).run {
                        // Without images, the product's large image URL is loaded instead.
                        AppUtils.loadImage(
                                imageView = this,
                                imageMain = product.imageLargeUrl,
                                placeholderError = R.drawable.ic_product_placeholder,
                                placeholderFallback = R.drawable.ic_product_placeholder
                        )
                    }
                // The overlay fades from transparent to opaque over 600 ms as it is made visible.
                AlphaAnimation(0f, 1f).apply { duration = 600 }
                        .run {
                            (fragment.findCachedViewById(R.id.clContainerZoomImage) as ConstraintLayout)
                                    .apply { startAnimation(this@run) }
                                    .show()
                        }
                (fragment.findCachedViewById(R.id.imvZoomImage) as AppCompatImageView)
                        .setOnTouchListener(fragment.zoomController)
            }
        }
    }
}
