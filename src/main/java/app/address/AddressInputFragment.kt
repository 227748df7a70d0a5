/*
 * Collects a street address either as one free-text field or as split fields (street type, then
 * three number parts), shows place predictions while the user types, validates the input and hands
 * the chosen address to the hosting activity. Cities are requested once in onCreate through
 * addressViewModel. View-bound click and text subscriptions are created in onViewCreated, held in
 * composite and cleared in onDestroyView. Before stateAddress is observed, its value is reset to
 * null. Helper consumers, watchers and observers are built with the fragment itself and reach its
 * internal members.
 */
package app.address

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.places.Prediction
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import app.addresses.AddressViewModel
import app.addresses.CitiesErrorConsumer
import app.addresses.CitiesLoadedConsumer
import app.addresses.CitiesLoadingConsumer
import app.addresses.PlacesViewModel
import app.analytics.events.AddressTrackingLogger
import app.analytics.events.ScreenEventsDispatcher
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import app.listeners.AddressDialogEvents
import addresses.FunctionWrapper as PredictionsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_add_address.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class AddressInputFragment : Fragment(R.layout.fragment_add_address) {

    companion object {
        /**
         * Argument keys read by isFromStore, countryCode and onCreate; a missing argument falls
         * back to false, "co" and 0 respectively.
         */
        private const val COME_FROM_STORE = "COME_FROM_STORE"
        private const val COUNTRY_CODE = "countryCode"
        private const val COUNTRY_ID = "countryId"
    }

    /**
     * Used only to record the "address/input" screen at the end of onViewCreated.
     */
    private val scope by inject<ScreenEventsDispatcher>()
    internal val addressManager by inject<AddressTrackingLogger>()
    /**
     * The adapter is created by injection with a PredictionSelectedFunction that wraps this
     * fragment, passed through parametersOf.
     */
    internal val predictionsAdapter by inject<PredictionsAdapter> {
        parametersOf(PredictionSelectedFunction(this))
    }
    internal val addressViewModel by viewModel<AddressViewModel>()
    internal val locationViewModel by viewModel<PlacesViewModel>()
    /**
     * Holds only view-bound subscriptions; clear() in onDestroyView disposes them but keeps the
     * container usable for the next onViewCreated.
     */
    private val composite = CompositeDisposable()
    /**
     * Its current selection is the city used by sendAddressRequest and returnSelectedAddress;
     * while nothing is selected, both skip their city-dependent step.
     */
    internal val citySelector = SingleChoiceDialogFragment<City>()
    internal val streetTypeSelector = SingleChoiceDialogFragment<Default>()
    lateinit var listener: AddressDialogEvents
    internal var firstLoad = true
    /**
     * Set by sendAddressRequest and not reset anywhere in this class, so tracking runs at most
     * once per fragment instance.
     */
    var addressSent = false

    /**
     * Street-type options with ids 1 to 11; onViewCreated preselects the first one (id 1,
     * "Calle").
     */
    private val streetTypes: List<Default> = ArrayList<Default>().apply {
        add(Default(1L, "Calle"))
        add(Default(2L, "Carrera"))
        add(Default(3L, "Avenida"))
        add(Default(4L, "Av. Carrera"))
        add(Default(5L, "Av. Calle"))
        add(Default(6L, "Circular"))
        add(Default(7L, "Circunvalar"))
        add(Default(8L, "Diagonal"))
        add(Default(9L, "Manzana"))
        add(Default(10L, "Transversal"))
        add(Default(11L, "Vía"))
    }

    /**
     * Lazy, so it is resolved on first use, which needs both arguments and an attached context for
     * getString; any code other than "co" or "br" gets the Mexico hint.
     */
    private val addressHint by lazy {
        when (countryCode) {
            "co" -> getString(R.string.hint_address_single_CO)
            "br" -> getString(R.string.validate_address_add_address_hint_address_single_BR)
            else -> getString(R.string.hint_address_single_MEX)
        }
    }

    /**
     * With the single field hidden, the split parts are joined: complement "Calle" with parts
     * "10", "5" and "20" gives "Calle 10 # 5-20". Unlike validateAddressFields, no part is
     * trimmed.
     */
    internal val addressText: String
        get() {
            val text = tilAddressSingle.let { layout ->
                if (layout.visibility == View.VISIBLE) {
                    edtAddressSingle.text.toString()
                } else {
                    StringBuilder().apply {
                        append(txvAddressComplement.text).append(" ")
                        append(edtAddressOne.text).append(" # ")
                        append(edtAddressTwo.text).append("-")
                        append(edtAddressThree.text)
                    }.toString()
                }
            }
            return text
        }

    val isFromStore: Boolean
        get() = arguments?.getBoolean(COME_FROM_STORE) ?: false

    internal val countryCode: String
        get() = arguments?.getString(COUNTRY_CODE) ?: "co"

    /**
     * Only an AddressActivity host is accepted; any other context throws. The cast at the end then
     * treats that activity as AddressDialogEvents.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity: Any = if (context is AddressActivity) {
            context
        } else {
            throw RuntimeException("$context must implement AddressDialogEvents")
        }
        listener = activity as AddressDialogEvents
    }

    /**
     * Runs in onCreate rather than onViewCreated, so cities load once per fragment instance and
     * not on each view recreation. The view model owns the disposable, so the request outlives the
     * view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = addressViewModel
        val countryId = arguments?.getInt(COUNTRY_ID) ?: 0
        // Loading, loaded and error states go to the view model through the three consumers, and
        // results are delivered on the main thread.
        val disposable = viewModel.citiesUC.getCities(countryId)
            .doOnSubscribe(CitiesLoadingConsumer(viewModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CitiesLoadedConsumer(viewModel),
                CitiesErrorConsumer(viewModel)
            )
        viewModel.addDisposable(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels click and text subscriptions first, so no handler touches views that are being
        // destroyed.
        composite.clear()
        addressViewModel.stateCities.removeObservers(this)
        val viewModel = addressViewModel
        // Clears the last address result, so a later observer does not immediately receive the
        // stale value.
        viewModel.stateAddress.value = null
        viewModel.stateAddress.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val unit = TimeUnit.MILLISECONDS

        val close = imvCloseAddAddress
        val delay = 500L
        // throttleFirst passes the first click and drops any other within 500 ms here; the search,
        // city and street-type buttons use 1000 ms windows. This stops double taps from validating
        // twice or opening a dialog twice.
        composite.add(close.clicks().throttleFirst(delay, unit).subscribe(
            AddressCloseClickConsumer(this),
            ErrorConsumer
        ))

        val search = btnSearchAddress
        composite.add(search.clicks().throttleFirst(1000L, unit).subscribe(
            ValidateAddressConsumer(this),
            ErrorConsumer
        ))

        val cnlCity = cnlCity
        composite.add(cnlCity.clicks().throttleFirst(1000L, unit).subscribe(
            CitiesDialogConsumer(this),
            ErrorConsumer
        ))

        val cnlAddressComplement = cnlAddressComplement
        composite.add(cnlAddressComplement.clicks().throttleFirst(1000L, unit).subscribe(
            StreetTypesDialogConsumer(this),
            ErrorConsumer
        ))

        val edtAddressSingle = edtAddressSingle
        // textChanges emits the current text on subscription; after the 300 ms debounce, skip(1)
        // drops that first value. observeOn brings emissions back to the main thread, since
        // debounce emits on another scheduler.
        composite.add(
            edtAddressSingle.textChanges()
                .debounce(300L, unit)
                .skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SearchQueryConsumer(this),
                    Throwable::printStackTrace
                )
        )

        (edtAddressOne as TextView).addTextChangedListener(AddressOneTextWatcher(this))
        (edtAddressTwo as TextView).addTextChangedListener(AddressTwoTextWatcher(this))
        (edtAddressThree as TextView).addTextChangedListener(AddressThreeTextWatcher(this))
        (edtAddressSingle as TextView).addTextChangedListener(AddressSingleTextWatcher(this))

        edtAddressSingle.setOnFocusChangeListener(AddressFocusChangeListener(this))
        // The editor action is attached to the third split field, the last one typed, and
        // separately to the single field.
        edtAddressThree.setOnEditorActionListener(SearchEditorActionListener(this))
        edtAddressSingle.setOnEditorActionListener(KeyboardDoneListener(this))

        val selectOption = getString(R.string.general_select_option)
        // The selector is configured again on each view creation; selectById restores "Calle" (id
        // 1) as the default street type.
        streetTypeSelector.setTitle(selectOption)
        streetTypeSelector.setItems(streetTypes)
        streetTypeSelector.setOnSelected(AddressComplementLambda(this))
        streetTypeSelector.selectById(streetTypes.first().id)

        rcvPredictions.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = predictionsAdapter
        }

        val txvLocalePinMap = txvLocalePinMap
        composite.add(txvLocalePinMap.clicks().throttleFirst(500L, unit).subscribe(
            ConfirmSelectionConsumer(this),
            ErrorConsumer
        ))

        // These observers follow viewLifecycleOwner and stop with the view, while placesState is
        // observed with the fragment itself as owner.
        addressViewModel.stateCities.observe(viewLifecycleOwner, CityStateObserver(this))
        val viewModel = addressViewModel
        // LiveData hands its current value to a new observer, so resetting to null first keeps an
        // earlier result from firing AddressStateObserver at once.
        viewModel.stateAddress.value = null
        viewModel.stateAddress.observe(viewLifecycleOwner, AddressStateObserver(this))
        locationViewModel.placesState.observe(this, PredictionsObserver(this))
        updateAddressHint()
        scope.trackScreen("address/input")
    }

    /**
     * Returns null before the view exists or after it has been destroyed.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** Shows the first predictions of the typed text under the field. */
    internal fun showPredictions(predictions: List<Prediction>) {
        // An empty list hides the whole predictions container instead of showing an empty list.
        predictionsAdapter.setItems(predictions)
        lnlContainerPredictions.visibility = if (predictions.isEmpty()) View.GONE else View.VISIBLE
    }

    internal fun sendAddressRequest() {
        // With no city selected, nothing is tracked, but addressSent still becomes true.
        if (addressSent) return
        citySelector.selected?.let { city ->
            addressManager.trackAddressTyped(
                city.addressIsOneField,
                isFromStore
            )
        }
        addressSent = true
    }

    internal fun validateAddressFields() {
        // The visibility of the single-field layout picks the validateAddress overload: one
        // trimmed string, or three trimmed parts, each with its own callback.
        tilAddressSingle?.let { layout ->
            if (layout.visibility == View.VISIBLE) {
                addressViewModel.validateAddress(
                    edtAddressSingle.text.toString().trim(),
                    SingleAddressValidationCallback(this)
                )
            } else {
                val text1 = edtAddressOne.text.toString().trim()
                val text2 = edtAddressTwo.text.toString().trim()
                val text3 = edtAddressThree.text.toString().trim()
                addressViewModel.validateAddress(
                    text1,
                    text2,
                    text3,
                    AddressFieldsValidationCallback(this)
                )
            }
        }
    }

    /**
     * standardAddress is used both as externalNumber and as the virtualAddress argument of
     * formatAddress, and route both as route and as formattedAddress. Coordinates are stored
     * through toString, for example 4.6 becomes "4.6". Without a selected city the listener is
     * never called.
     */
    internal fun returnSelectedAddress(
        addressString: String,
        latitude: Double,
        longitude: Double,
        neighborhood: String,
        standardAddress: String,
        route: String,
        postalCode: String
    ) {
        val address = AddressSelected()
        address.addressText = formatAddress(addressString, standardAddress, route)
        address.longitude = longitude.toString()
        address.latitude = latitude.toString()
        address.neighborhood = neighborhood
        address.externalNumber = standardAddress
        address.route = route
        address.postalCode = postalCode

        citySelector.selected?.let { city ->
            listener.showFoundAddress(city, address, true, city.addressIsOneField)
        }
    }

    /**
     * The label reads "general_address" while the field is focused or holds text, and shows the
     * country example hint only when it is empty and unfocused.
     */
    internal fun updateAddressHint() {
        val isFocused = edtAddressSingle.isFocused
        val isAddressNotEmpty = edtAddressSingle?.text
            ?.let { it.length > 0 }
            ?: false
        tilAddressSingle.hint =
            if (isFocused || isAddressNotEmpty) getString(R.string.general_address)
            else addressHint
    }

    /**
     * If both parts are empty, addressString is returned. If only one part has text, that part is
     * returned. If both have text, they go into a resource string with formattedAddress first, for
     * example "" and "Calle 10" gives "Calle 10".
     */
    private fun composeAddress(
        isCountryColombia: Boolean,
        addressString: String,
        virtualAddress: String,
        formattedAddress: String
    ): String {
        return when {
            virtualAddress.isNotEmpty() || formattedAddress.isNotEmpty() -> {
                when {
                    virtualAddress.isEmpty() && formattedAddress.isNotEmpty() -> formattedAddress
                    virtualAddress.isNotEmpty() && formattedAddress.isEmpty() -> virtualAddress
                    else -> if (isCountryColombia) {
                        getString(R.string.validate_address_add_address_description_address_colombia, formattedAddress, virtualAddress)
                    } else {
                        getString(R.string.validate_address_add_address_address_description_with_two_fields, formattedAddress, virtualAddress)
                    }
                }
            }
            else -> addressString
        }
    }

    /**
     * Only the code "co" picks the Colombian format; because countryCode defaults to "co", a
     * missing argument also formats as Colombia.
     */
    internal fun formatAddress(
        addressString: String,
        virtualAddress: String,
        formattedAddress: String
    ) =
        if (countryCode != "co") {
            composeAddress(false, addressString, virtualAddress, formattedAddress)
        } else {
            composeAddress(true, addressString, virtualAddress, formattedAddress)
        }
}
