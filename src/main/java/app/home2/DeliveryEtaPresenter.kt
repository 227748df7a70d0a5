/*
 * Keeps the delivery title in step with the selected address and opens address selection when the
 * title is tapped. setupNavigation subscribes to title clicks, throttled so that further taps
 * within 500 ms of an accepted one are dropped, and then sets the text. onResume sets the text
 * again, and onDestroy clears the subscription. On every start, the view's email intent is sent if
 * it is not null.
 */
package app.home2

import android.content.Intent
import app.credits.AppUtils
import app.navigation.AddressNavigation
import app.navigation.drawer.PresenterLifecycle
import app.presentation2.AddressNavigationViewModel
import app.presentation.ViewModelUtils
import com.velrevo.R
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class DeliveryEtaPresenter(
    private val view: DeliveryEtaView,
    private val addressesNavigationViewModel: AddressNavigationViewModel,
) : PresenterLifecycle {

    /**
     * Created on first use; clear disposes the held subscriptions but leaves the container usable,
     * so setupNavigation can add to it again after onDestroy.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    override fun setupNavigation() {
        disposables.add(
            view.titleView.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    AddressNavigation.openAddressSelection(
                        addressesNavigationViewModel.getNavigationState(),
                        view.activity,
                        "home",
                        null
                    )
                }, app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        updateEtaText()
    }

    override fun onDestroy() {
        disposables.clear()
    }

    override fun onStart() {
        view.emailIntent?.let { AppUtils.sendEmail(view.activity, it) }
    }

    override fun onResume() {
        updateEtaText()
    }

    private fun updateEtaText() {
        // Fall back to the city title when no address text is selected
        val addressText = addressesNavigationViewModel.getSelectedAddressText().takeIf {
            // Both null and an empty string fall through to the city title, which is built from
            // the store id, the resources and the store name.
            !it.isNullOrEmpty()
        } ?: ViewModelUtils.getCityTitle(
            addressesNavigationViewModel.getStoreId(),
            view.activity.resources,
            addressesNavigationViewModel.getStoreName()
        )
        view.titleView.text = view.activity.getString(
            R.string.title_delivery_in,
            addressText
        )
    }

    override fun onBackPressed() =  Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onPause() = Unit
}
