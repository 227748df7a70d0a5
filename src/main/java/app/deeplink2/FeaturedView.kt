/*
 * Supplies the store name and deep link that FeaturedPresenter reports.
 */
package app.deeplink2

import com.velrevo.presentation.models.DeepLink

interface FeaturedView {
    val storeName: String
    val deepLink: DeepLink
}
