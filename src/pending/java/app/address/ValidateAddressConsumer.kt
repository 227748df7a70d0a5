package app.address

import android.widget.Toast
import app.addresses.AddressErrorConsumer
import app.addresses.AddressLoadingConsumer
import app.addresses.AddressLoadingFinishedAction
import app.addresses.AddressesLoadedConsumer
import app.analytics.events.AddressEnteredEventBuilder
import app.department.MainThreadUtils
import app.json.hideKeyboardFromActivity
import app.presentation2.ObservableChainUtils
import app.usecases.ValidatedAddressesMapper
import analytics.EventBuilder
import analytics.EventFactory
import analytics.TrackedEvent
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.SimpleAddress
import io.reactivex.functions.Consumer as Consumer2
import io.reactivex.Single as SingleStream
import schedulers.SchedulerProvider

/**
 * Validates the typed address for the selected city when the emitted value arrives; the value
 * itself is ignored.
 */
class ValidateAddressConsumer<T>(@JvmField val fragment: AddressInputFragment) : Consumer2<T> {

    override fun accept(it: T) {
        val selected: City? = fragment.citySelector.selected

        // Without a selected city nothing is tracked or validated; the user only gets a toast.
        if (selected != null) {
            fragment.activity?.hideKeyboardFromActivity()
            val address = fragment.getAddressText()
            // The selection is read a second time, and only this second read decides whether
            // tracking and validation run.
            val city: City? = fragment.citySelector.selected
            if (city != null) {
                // Track the entered address before validating it
                val trackingLogger = fragment.getTrackingLogger()
                val addressIsOneField = city.addressIsOneField
                val fromStore = fragment.isFromStore()
                val eventBuilder = AddressEnteredEventBuilder(trackingLogger, address, addressIsOneField, fromStore)
                val properties = EventBuilder()
                eventBuilder.invoke(properties)
                // The event is logged before validation starts, so it is recorded even if
                // validation later fails.
                trackingLogger.logEvent(TrackedEvent(EventFactory.create(properties.properties)))

                // Validate the address for the selected city and hand the result to the view model
                val viewModel = fragment.addressViewModel
                val cityId = city.id.toInt()
                val useCase = viewModel.addressesUseCase
                val validated: SingleStream<List<SimpleAddress>> =
                    useCase.addressesRepository.validateAddress(cityId, address).map(ValidatedAddressesMapper.INSTANCE)
                // Loading state is set on subscribe and cleared in doFinally, so it ends on
                // success, error or disposal.
                val presented = validated.doOnSubscribe(AddressLoadingConsumer(viewModel)).doFinally(AddressLoadingFinishedAction(viewModel))
                val io = SchedulerProvider.IO
                // Work runs on the IO scheduler and results are delivered on the main thread,
                // where the view model updates the view.
                val disposable = ObservableChainUtils.applySchedulers(presented, io, MainThreadUtils.mainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                    "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)").subscribe(AddressesLoadedConsumer(viewModel), AddressErrorConsumer(viewModel))
                // The view model holds the subscription so it can be disposed with the view model.
                viewModel.addDisposable(disposable)
            }
        } else {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.error_selecting_city), Toast.LENGTH_LONG).show()
        }
    }
}
