/*
 * Receives the result of ProductEvents.requestCount and, when it is true, calls onCartUpdated on
 * the owner's activity.
 */
package app.cart3

class RefreshCartLambda(
    private val owner: ShoppingCartLambda
): (Any?) -> Unit  {
    override fun invoke(value: Any?) {
        if (value as Boolean) {
            owner.activity.onCartUpdated()
        }
    }
}
