/*
 * Closed-store screen. A throttled continue button feeds ClosedStoreAddressConsumer, and
 * ClosedStoreStateObserver handles the save-address state; both are given this activity. The
 * address to keep is read from the intent on demand through getFullAddressData.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.addresses.SaveAddressViewModel
import app.json.ErrorConsumer
import app.ui.listeners2.ClosedStoreAddressConsumer
import app.ui.listeners2.ClosedStoreStateObserver
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.FullAddressData
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_closed_store.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * Shown when the store of the chosen address is closed (EXTRA_ADDRESS_SELECTED holds the address);
 * its button keeps that address (ClosedStoreAddressConsumer, ClosedStoreStateObserver) and goes on
 * to the marketplace.
 */
class ClosedStoreActivity : AppCompatActivity() {

    /**
     * This is Koin's lazy holder, not the view model itself. The view model is created on the
     * first access to value, which happens in onCreate when the observer is attached.
     */
    val addressViewModel = viewModel<SaveAddressViewModel>()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_closed_store)
        // throttleFirst lets the first click through and drops further clicks for the next 500 ms,
        // so a double tap does not send the address twice. Errors go to ErrorConsumer, so the
        // stream has an error handler.
        disposables.add(btnClosedStoreContinue.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ClosedStoreAddressConsumer(this), ErrorConsumer))
        addressViewModel.value.saveAddressState.observe(this, ClosedStoreStateObserver(this))
    }

    /**
     * Disposing ends the click subscription, and the composite accepts no new disposables after
     * this.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Null when the EXTRA_ADDRESS_SELECTED extra is absent.
     */
    fun getFullAddressData(): FullAddressData? = intent.getParcelableExtra("EXTRA_ADDRESS_SELECTED")
}
