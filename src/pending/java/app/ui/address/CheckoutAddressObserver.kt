package app.ui.address

import androidx.lifecycle.Observer
import app.presentation2.SaveStoreViewModel
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import handlers.StoreStateHandler
import misavo.StoreState

internal class CheckoutAddressObserver(
    private val activity: SelectAddressActivity
) : Observer<StoreState> {

    /**
     * Both casts throw if storeStateFlag or saveStoreViewModel holds null or another type; the
     * checkout flag defaults to false when extras are absent.
     */
    override fun onChanged(value: StoreState?) {
        val activity = activity
        StoreStateHandler.handle(
            value!!,
            this.activity,
            activity.getAddressTrackingLogger(),
            activity.storeStateFlag.value as Boolean,
            activity.saveStoreViewModel.value as SaveStoreViewModel,
            activity.getDeepLink(),
            activity.intent?.extras?.getBoolean("EXTRA_COME_FROM_CHECKOUT") ?: false

        )
    }
}
