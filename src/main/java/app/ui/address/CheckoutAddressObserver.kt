package app.ui.address

import androidx.lifecycle.Observer
import app.presentation2.SaveStoreViewModel
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import app.util2.BundleBuilder
import misavo.StoreState

internal class CheckoutAddressObserver(
    private val activity: SelectAddressActivity
) : Observer<StoreState> {

    /**
     * Both casts throw if fromAddProductComponent or saveStoreViewModel holds null or another type; the
     * checkout flag defaults to false when extras are absent.
     */
    override fun onChanged(value: StoreState?) {
        val activity = activity
        with(BundleBuilder) { value!!.doActions(
            this@CheckoutAddressObserver.activity,
            activity.getAddressTrackingLogger(),
            activity.fromAddProductComponent.value as Boolean,
            activity.saveStoreViewModel.value as SaveStoreViewModel,
            activity.deepLink,
            activity.intent?.extras?.getBoolean("EXTRA_COME_FROM_CHECKOUT") ?: false

        ) }
    }
}
