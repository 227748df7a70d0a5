package app.cart4

import app.events.ProductEvents

class BooleanCallbackLambda(val owner: ProductEvents.Action) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

        owner as ProductEvents.Action.ProductListLoaded
        owner.callback(p1)
    }
}
