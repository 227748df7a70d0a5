package app.state

import com.velrevo.domain.models.ProductDetail

/**
 * Product detail outcome: the loaded ProductDetail, or an error built from resources.
 */
sealed class ProductDetailResult {
    data class Success(val response: ProductDetail) : ProductDetailResult()
    /**
     * Message and button text are both Int resources, alongside a doAction flag.
     */
    data class ErrorReturnResource(
        val resourceMessage: Int,
        val resourceTitleBtn: Int,
        val doAction: Boolean,
    ) : ProductDetailResult()
}
