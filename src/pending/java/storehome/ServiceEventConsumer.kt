/*
 * On any event, calls requestProductList with a new CartProductsSyncAction built around the host.
 */
package storehome

import app.events.ProductEvents
import io.reactivex.functions.Consumer as Consumer2

class ServiceEventConsumer<T>(private val host: ProductsFragment) : Consumer2<T> {
  override fun accept(evt: T) {
    ProductEvents.instance.requestProductList(CartProductsSyncAction(host))
  }
}
