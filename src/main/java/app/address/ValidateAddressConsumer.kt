/*
 * Validates the typed address against the selected city whenever an event is emitted, ignoring the
 * event's value. With no city chosen, it only shows a long error toast. Otherwise it hides the
 * keyboard and logs an address-entered event. It then fetches matching addresses on the io
 * scheduler and delivers the results or errors to the view model, which keeps the subscription.
 */
package app.address

import android.widget.Toast
import app.addresses.AddressErrorConsumer
import app.addresses.AddressLoadingConsumer
import app.addresses.AddressCoincidenceMapper
import app.addresses.AddressesLoadedConsumer
import app.usecases.ErrorToResultMapper
import app.analytics.events.AddressEnteredEventBuilder
import app.department.MainThreadUtils
import app.json.hideKeyboardFromActivity
import app.presentation2.ObservableChainUtils
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.presentation.models.AddressCoincidence
import io.reactivex.functions.Consumer as Consumer2
import io.reactivex.Single as SingleStream
import io.reactivex.schedulers.Schedulers

class ValidateAddressConsumer<T>(@JvmField val fragment: AddressInputFragment) : Consumer2<T> {

    override fun accept(it: T) {
        val selected: City? = fragment.citySelector.selected

        if (selected != null) {
            fragment.activity?.hideKeyboardFromActivity()
            val address = fragment.addressText
            // Reads the selection again instead of reusing selected, so this inner check guards
            // the second read.
            val city: City? = fragment.citySelector.selected
            if (city != null) {
                // Track the entered address before validating it
                val trackingLogger = fragment.addressManager
                val addressIsOneField = city.addressIsOneField
                val fromStore = fragment.isFromStore
                val eventBuilder = AddressEnteredEventBuilder(trackingLogger, address, addressIsOneField, fromStore)
                trackingLogger.logEvent(eventBuilder)

                // Validate the address for the selected city and hand the result to the view model
                val viewModel = fragment.addressViewModel
                // The repository lookup takes the city id as an Int.
                val cityId = city.id.toInt()
                val useCase = viewModel.addressesUC
                // A failed fetch is replaced by whatever ErrorToResultMapper returns, and that
                // fallback value still passes through AddressCoincidenceMapper.
                val validated: SingleStream<List<AddressCoincidence>> =
                    useCase.addressesRepository.fetchAddresses(cityId, address).onErrorResumeNext(ErrorToResultMapper).map(AddressCoincidenceMapper(viewModel))
                // Loading state is set on subscribe; every result state clears it.
                val presented = validated.doOnSubscribe(AddressLoadingConsumer(viewModel))
                val io = Schedulers.io()
                // The chain subscribes on io and observes on the scheduler from observeMainThread.
                // Values go to AddressesLoadedConsumer, and errors that still reach the subscriber
                // go to AddressErrorConsumer.
                val disposable = ObservableChainUtils.compose(presented, io, MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                    "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)").subscribe(AddressesLoadedConsumer(viewModel), AddressErrorConsumer(viewModel))
                // The view model holds the disposable, so the request's lifetime is tied to it
                // rather than to this consumer.
                viewModel.addDisposable(disposable)
            }
        } else {
            // With no city selected, no tracking or fetch happens.
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.error_selecting_city), Toast.LENGTH_LONG).show()
        }
    }
}
