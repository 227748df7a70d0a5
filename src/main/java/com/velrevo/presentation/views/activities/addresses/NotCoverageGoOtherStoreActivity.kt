/*
 * Shows a screen saying the address is not covered by the current store, offering two buttons
 * whose clicks go to consumers that receive this activity. onCreate inflates the layout, fills the
 * label with the store title, enables both buttons, subscribes throttled clicks into one
 * CompositeDisposable and observes the save-address state. The intent extras below are read lazily
 * on first access.
 */
package com.velrevo.presentation.views.activities.addresses

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.ScreenEventsDispatcher
import app.binding.ButtonPanelBinding
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.models.StoreIdentificationData
import app.json.ErrorConsumer
import app.ui.address.NotCoverageAddressSubmitConsumer
import app.ui.address.NotCoverageGoOtherStoreConsumer
import app.ui.address.NotCoverageResultObserver
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.addresses.AddressNavigationViewModel
import app.addresses.SaveAddressViewModel

class NotCoverageGoOtherStoreActivity : AppCompatActivity() {

    companion object

    private lateinit var binding: ButtonPanelBinding

    /**
     * Holds a Lazy, so the view model is only created when onCreate reads value.
     */
    val viewModel = viewModel<SaveAddressViewModel>()

    val secondViewModel = viewModel<AddressNavigationViewModel>()

    private val disposables = CompositeDisposable()

    private val tracker: ScreenEventsDispatcher by inject()

    /**
     * Evaluates to false when the intent or its extras are null.
     */
    val fromAddProductComponent = lazy {
        intent?.extras?.getBoolean("EXTRA_FROM_ADD_PRODUCT_COMPONENT") ?: false
    }
    /**
     * Null when the extras or the key are missing.
     */
    private val currentStore: StoreIdentificationData? by lazy {
        intent?.extras?.getParcelable<StoreIdentificationData>("EXTRA_CURRENT_STORE")
    }
    private val goToOtherStoreData: FullAddressData? by lazy {
        intent?.extras?.getParcelable<FullAddressData>("EXTRA_GO_TO_OTHER_STORE_DATA")
    }

    val deepLink = lazy<DeepLink?> {
        intent.extras?.getParcelable<DeepLink>("EXTRA_DEEP_LINK")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.label.text = getString(R.string.description_no_coverage, currentStore?.title)
        setButtonsClickable(true)

        // throttleFirst drops taps that come within 500 ms of the last emitted tap, so taps at 0
        // and 300 ms fire once. A tap at 600 ms fires again. Stream errors go to ErrorConsumer.
        disposables.add(binding.primaryButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(NotCoverageGoOtherStoreConsumer(this), ErrorConsumer))

        disposables.add(
                binding.secondaryButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(NotCoverageAddressSubmitConsumer(this, goToOtherStoreData), ErrorConsumer))

        viewModel.value.saveAddressState.observe(this, NotCoverageResultObserver(this))
    }

    /**
     * Java callers see this getter as currentStoreOf.
     */
    @JvmName("currentStoreOf")
    fun getCurrentStore(): StoreIdentificationData? = currentStore

    /**
     * With false, both buttons stop reacting to clicks.
     */
    fun setButtonsClickable(clickables: Boolean) {
        binding.primaryButton.isClickable = clickables
        binding.secondaryButton.isClickable = clickables
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records it again.
        tracker.trackScreen("address/no_coverage")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both click subscriptions.
        disposables.dispose()
    }
}
