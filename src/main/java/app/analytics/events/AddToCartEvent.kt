package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform
import com.velrevo.presentation.models.ProductModel

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class AddToCartEvent(
    val tracker: ProductEventsTracker,
    val product: ProductModel,
    val textSearched: String
) : (EventRegistry) -> Unit {
  /**
   * Goes only to Facebook, under the platform's own event and parameter names, not the app's
   * snake_case ones.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvent(
        platform = FacebookPlatform,
        name = "fb_mobile_add_to_cart"
    ) {
      putParameter("fb_content_type", "product")
      putParameter("fb_content_id", product.id.toString())
      putParameter("fb_description", textSearched)
      putParameter("fb_currency", tracker.configUseCase.configRepository.getCurrency())
      // A special price counts only when above zero. Example: special 5.0 gives 5.0; special 0.0
      // or null with price 8.0 gives 8.0; both null gives 0.0.
      value((product.specialPrice ?: 0.0).takeIf { it > 0 } ?: product.price ?: 0.0)
    }
  }
}
