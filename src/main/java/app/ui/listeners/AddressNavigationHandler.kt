/*
 * Sends the user to an address screen chosen from the action that the injected view model's
 * addressNavigationUC returns. For the two screen-opening actions it also listens on SessionEvents
 * for the result. In both of those branches subscribeAddressEvents runs before the screen starts,
 * so the listener is already attached when the session event arrives.
 */
package app.ui.listeners

import app.state2.StoreAction
import android.content.Context
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.events.AppEvents
import app.events.SessionEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.presentation2.StoreIdentificationViewModel

class AddressNavigationHandler(
    private val context: Context,
    private val onHasAddress: () -> Unit,
    private val onChangeAddressAndStoreOpened: () -> Unit
) : KoinComponent {

    /**
     * Koin resolves this on first access, not when the handler is constructed.
     */
    private val viewModel: StoreIdentificationViewModel by inject()

    fun navigateToAddress() {
        // SubmitAction opens AddressActivity with the use case's identification data mapped to the
        // presentation model. ResetAction only calls onHasAddress and listens for nothing.
        // CancelAction opens SelectAddressActivity with no store.
        when (viewModel.addressNavigationUC.getAddressation()) {
            StoreAction.SubmitAction -> {
                subscribeAddressEvents()
                context.startActivity(AddressActivity.createIntent(
                        context = context,
                        identificationData = viewModel.storeIdentificationDataMapper.toPresentation(
                                viewModel.storeIdentificationDataUC.getStoreIdentificationData()),
                        comeFromStore = false
                ))
            }
            StoreAction.ResetAction -> onHasAddress()
            StoreAction.CancelAction -> {
                subscribeAddressEvents()
                SelectAddressActivity.start(
                        context = context,
                        store = null,
                        isFromStore = false
                )
            }
        }
    }

    // Listens for the next address event and stops listening once one arrives
    fun subscribeAddressEvents() {
        // Each call gets its own container, so the callback below clears exactly this
        // subscription, disposing it from inside its own handler.
        val disposable = CompositeDisposable()
        disposable.add(
                SessionEvents.rxAddressEvents.hide()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Any other event type is ignored and leaves the subscription active.
                            when (it) {
                                is SessionEvents.SessionEvent.SessionStarted -> {
                                    onChangeAddressAndStoreOpened()
                                    // This runs after onChangeAddressAndStoreOpened and before
                                    // postAppForegrounded, so the callback fires at most once per
                                    // subscription.
                                    disposable.clear()
                                    AppEvents.postAppForegrounded()
                                }
                                is SessionEvents.SessionEvent.SessionEnded -> disposable.clear()
                            }
                        }
        )
    }
}
