/*
 * Fills Facebook-style product parameters: a fixed content type, the currency code, the product id
 * as text and the product name. It then sets the event value from the product's price.
 */
package app.analytics.events

import analytics.EventParametersBuilder

class ProductFacebookParamsLambda(val owner: ProductHolder) : Function1<EventParametersBuilder, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder) {
      receiver.putParameter("fb_content_type", "product");
      receiver.putParameter("fb_currency", owner.owner.currencyProvider.getCurrencyCode());
      receiver.putParameter("fb_content_id", owner.product.id.toString());
      receiver.putParameter("fb_description", owner.product.name);
      val specialPrice: Double? = owner.product.specialPrice;
      // The special price is used when it is set and positive, otherwise the regular price
      val value: Double? = if ((specialPrice ?: 0.0) > 0.0) {
         owner.product.specialPrice
      } else {
         owner.product.price
      }
      // For example, specialPrice 0.0 or null with price 12.5 gives 12.5; if the chosen price is
      // null, the value is 0.0.
      receiver.setValue(value ?: 0.0);
   }
}
