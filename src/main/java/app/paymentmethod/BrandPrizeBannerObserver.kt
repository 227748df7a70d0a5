package app.paymentmethod

import androidx.lifecycle.Observer
import state.PrizeBinState
import views.ViewVisibility
import com.velrevo.R
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import com.velrevo.presentation.views.components.BrandPrizeBannerComponent

/**
 * Shows the brand-prize banner when prize data is loaded and credit card is one of the online
 * payment methods, and hides it otherwise or when loading the prize failed.
 */
internal class BrandPrizeBannerObserver(private val activity: PaymentMethodActivity) : Observer<PrizeBinState> {
    override fun onChanged(state: PrizeBinState) {
        when (state) {
            is PrizeBinState.Loaded -> {
                // The banner depends both on prize data and on credit card being offered online;
                // without the latter, loaded data is discarded.
                if (!activity.paymentMethodViewModel.onlinePaymentMethods.any { it.id == "Tarjeta de cr\u00e9dito" }) {
                    ViewVisibility.hide(activity.findViewById<android.view.View>(R.id.brandPrizeBanner) as BrandPrizeBannerComponent)
                } else {
                    ViewVisibility.show(activity.findViewById<android.view.View>(R.id.brandPrizeBanner) as BrandPrizeBannerComponent)
                    (activity.findViewById<android.view.View>(R.id.brandPrizeBanner) as BrandPrizeBannerComponent)
                        .setData(state.data)
                }
            }

            is PrizeBinState.Failed -> {
                // Any state other than Loaded or Failed leaves the banner as it is.
                ViewVisibility.hide(activity.findViewById<android.view.View>(R.id.brandPrizeBanner) as BrandPrizeBannerComponent)
            }

            else -> Unit
        }
    }
}
