package app.state

/**
 * Add-to-cart outcome: idle, or a refresh carrying an Int position.
 */
sealed class AddToCartResult {
    object Idle : AddToCartResult()
    data class AddProductToCartWithRefreshView(val position: Int) : AddToCartResult()
}
