/*
 * Declares the callbacks for closing, video, product and brand taps, and for adding and removing
 * products. BrandItemAdapter hands one instance to each ProductViewHolder.
 */
package valvitec

import com.velrevo.domain.models.department.Product
import com.velrevo.presentation.models.TemplateVideo

interface BrandListener {
    fun onClose()

    fun onVideoClick(
        id: Long,
        title: String,
        description: String,
        video: TemplateVideo?,
        position: Long,
        channelId: Long
    )

    fun onProductClick(product: Product, position: Int)

    fun onProductAdd(
        productId: Long,
        position: Int,
        shouldDisplayAddAnimation: Boolean,
        brandId: Long,
        shelfId: Long
    )

    /**
     * Takes only the id, unlike BrandListAdapter's onBrandClick, which also takes a position.
     */
    fun onBrandClick(brandId: Long)

    fun onProductRemove(removedProductId: Product, removedProductPosition: Int)
}
