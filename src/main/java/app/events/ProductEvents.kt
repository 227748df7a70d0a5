/*
 * Serves as an app-wide event bus for product and cart requests: each helper wraps its arguments
 * and a reply callback in a ProductEvent subclass and pushes it into a single PublishSubject,
 * whose subscribers on rxCartEvent handle the event and answer by invoking its callback. Nothing
 * in this object invokes a callback itself, so every reply depends on a subscriber. It also holds
 * the properties of the last purchase, set through setProductPurchased.
 */
package app.events

import com.velrevo.presentation.models.ProductModel
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as EventSubject

object ProductEvents {

	/**
	 * The callback type fixes the kind of reply a handler gives, for example a Boolean for most
	 * actions, a list for ProductListRequested and a nullable ProductModel for ProductLoaded.
	 */
	sealed class ProductEvent {

		/**
		 * The reset and clear events carry their payload and the callback that gets the reply.
		 */
		class CheckoutReset(val callback: (Double) -> Unit) : ProductEvent()
		class CartCleared(val products: List<ProductModel>, val callback: (Boolean) -> Unit) : ProductEvent()
		class SearchReset(val callback: (List<ProductModel?>) -> Unit) : ProductEvent()
		class StatusReset(val callback: (LiveData<*>) -> Unit) : ProductEvent()
		class PriceReset(val callback: (Double) -> Unit) : ProductEvent()
		class ProductReset(val product: ProductModel, val callback: (Boolean) -> Unit) : ProductEvent()

		class ProductUpdate(
			val product: ProductModel,
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class ProductAdded(
			val product: ProductModel,
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class CountRequested(
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class StatusRequested(
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class ProductRemoved(
			val product: ProductModel,
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class ProductSelected(
			val product: ProductModel,
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class ProductViewed(
			val product: ProductModel,
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class ProductListRequested(
			val callback: (List<ProductModel?>) -> Unit
		) : ProductEvent()

		class ProductListLoaded(
			val products: List<ProductModel>,
			val callback: (Boolean) -> Unit
		) : ProductEvent()

		class ProductLoaded(
			val productId: Long,
			val callback: (ProductModel?) -> Unit
		) : ProductEvent()

		class ProductPriceLoaded(
			val productId: Long,
			val callback: (Double) -> Unit
		) : ProductEvent()
	}

	// Every request below is published to the subscribers of this subject
	private var events = EventSubject.create<ProductEvent>()
	/**
	 * Typed as Observable, so subscribers see only the receiving side; a PublishSubject replays
	 * nothing, so an event published before anyone subscribes is dropped and its callback never
	 * runs.
	 */
	val rxCartEvent: Observable<ProductEvent> get() = events
	val instance: ProductEvents get() = this

	/**
	 * Does the same as post, and is the only way to send events that no helper below builds, such
	 * as CartCleared or PriceReset.
	 */
	fun publish(event: ProductEvent) = events.onNext(event)

	fun selectProduct(product: ProductModel, callback: (Boolean) -> Unit) =
		events.onNext(ProductEvent.ProductSelected(product, callback))

	fun removeProduct(product: ProductModel, callback: (Boolean) -> Unit) =
		events.onNext(ProductEvent.ProductAdded(product, callback))

	/** Publishes an event built by the caller, such as a quantity update or a removal. */
	fun post(event: ProductEvent) = events.onNext(event)

	/** Puts the substitutes picked for sold-out products in the cart. */
	fun showSubstitutes(products: List<ProductModel>, callback: (Boolean) -> Unit) =
		events.onNext(ProductEvent.ProductListLoaded(products, callback))

	fun requestProductList(callback: (List<ProductModel?>) -> Unit) =
		events.onNext(ProductEvent.ProductListRequested(callback))

	fun requestProductById(productId: Long, callback: (ProductModel?) -> Unit) =
		events.onNext(ProductEvent.ProductLoaded(productId, callback))

	fun loadPrice(productId: Long, callback: (Double) -> Unit) =
		events.onNext(ProductEvent.ProductPriceLoaded(productId, callback))

	fun requestCount(callback: (Boolean) -> Unit) =
		events.onNext(ProductEvent.CountRequested(callback))

	fun requestStatus(callback: (Boolean) -> Unit) =
		events.onNext(ProductEvent.StatusRequested(callback))

	/** The last order placed, as its confirmation tracks it. */
	var productPurchased: app.checkout.callbacks.ProductPurchasedPropertiesBuilder? = null
		private set

	/**
	 * This is the only writer, since the setter is private; each call replaces the previous value,
	 * which stays null until the first call.
	 */
	fun setProductPurchased(properties: app.checkout.callbacks.ProductPurchasedPropertiesBuilder) {
		productPurchased = properties
	}
}
