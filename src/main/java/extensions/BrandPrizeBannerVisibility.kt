/*
 * Sets the banner to GONE, so it takes no layout space until it is shown again.
 */
package extensions

import com.velrevo.presentation.views.components.BrandPrizeBannerComponent

/** The banner starts hidden; it shows once the payment-method prize has loaded. */
fun BrandPrizeBannerComponent.setupVisibility() {
    visibility = android.view.View.GONE
}
