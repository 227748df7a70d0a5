/*
 * Handles BrandListener callbacks by opening dialogs and screens and by changing product cart
 * quantities. Adds and removes go through ProductEvents with a callback. Only when that callback
 * reports success is the product's cartQuantity changed in place, tracked through the component's
 * nullable dispatcher and redrawn at its list position. CartCountTracker is adjusted before that
 * callback, whatever its result.
 */
package app.ui.listeners

import app.events.ProductEvents
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import valvitec.BrandListener
import app.events3.EventBus as EventPublisher
import com.velrevo.R
import com.velrevo.domain.models.department.Product
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.TemplateVideo
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import com.velrevo.presentation.views.components.PriteNoProductsComponent
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.cart4.SavingDiscountAmount
import app.mappers.ProductModelMapper
import app.adapters.CartCountTracker

class PriteNoProductsListener(private val component: PriteNoProductsComponent,
                                private val context: Context) : BrandListener {

    override fun onBrandClick(sponsoredDomicileStoreId: Long) {
        // Tracking is skipped when the dispatcher is null, but the dialog still shows. toInt keeps
        // only the low 32 bits of an id outside the Int range.
        component.storeNavigationDispatcher?.trackAveragePriceOtherStores(sponsoredDomicileStoreId.toInt())
        BestPricesDialog(context).show()
    }

    override fun onProductAdd(productId: Long,
                                   productPosition: Int,
                                   hasDescount: Boolean,
                                   originProductListId: Long,
                                   departmentId: Long) {
        // This callback only opens the product detail screen. originProductListId goes in as
        // departmentId, the departmentId parameter as shelfId, and hasDescount as showVideo.
        ProductDetailActivity.start(context,
                productId,
                departmentId = originProductListId,
                shelfId = departmentId,
                showVideo = hasDescount)
    }

    override fun onProductClick(product: Product, position: Int) {
        val productModel: ProductModel = ProductModelMapper().map(product)
        CartCountTracker.update(productModel, 1)
        ProductEvents.selectProduct(productModel) { added ->
            if (added) {
                // The add is tracked with quantity 1 at the clicked position, and then the row is
                // redrawn.
                product.cartQuantity += 1
                component.storeNavigationDispatcher?.trackProductOrigin(productModel, 1, position, 0, null, priteNoId = component.priteNoId)
                component.updateCartQuantity(product, productPosition = position)
                val cartQuantity = product.cartQuantity
                // The saving event fires only for the first unit. Going from 0 to 1 with
                // deliveryDiscountAmount 15 posts SavingDiscountAmount(15), while a second add or
                // a null or non-positive amount posts nothing.
                product.deliveryDiscountAmount?.takeIf {
                    cartQuantity == 1 && it > 0
                }?.let {
                    EventPublisher.post(SavingDiscountAmount(it))
                }
            }
        }
    }

    override fun onProductRemove(product: Product, position: Int) {
        val productModel: ProductModel = ProductModelMapper().map(product)
        // The guard keeps the tracker from being decremented for a product that has no units in
        // the cart.
        if (product.cartQuantity > 0) CartCountTracker.update(productModel, -1)
        ProductEvents.removeProduct(productModel) { removed ->
            if (removed) {
                // The removal is tracked with quantity -1, and unlike an add it posts no saving
                // event.
                product.cartQuantity -= 1
                component.storeNavigationDispatcher?.trackProductRemoved(productModel, -1)
                component.updateCartQuantity(product, productPosition = position)
            }
        }
    }

    override fun onClose() {
        SponsoredDomicileDialog(context).show()
    }

    override fun onVideoClick(productId: Long,
                                  productName: String,
                                  productPriceInfo: String,
                                  productVideo: TemplateVideo?,
                                  originProductListId: Long,
                                  originDepartmentId: Long) {
        // When the context is an AppCompatActivity, the video screen slides in with
        // slide_in_up_fast and passing 0 disables the exit animation; any other context keeps the
        // default transition.
        VerticalVideoActivity.start(context, productId, productName, productPriceInfo, productVideo, originProductListId, originDepartmentId)
        (context as? AppCompatActivity)
            ?.overridePendingTransition(R.anim.slide_in_up_fast, 0)
    }
}
