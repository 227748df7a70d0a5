/*
 * Shows a map where the user pans to a spot and sees it as a street address. onCreateView binds
 * the layout and onViewCreated fills the fields from the fragment arguments, then wires clicks,
 * the layout listener and the async map load. onMapReady then centres the camera. After each
 * camera stop a coroutine asks GeoCodingViewModel for the address at the map centre and passes it
 * to updateAddressFields. The shared binding is non-null only between onCreateView and
 * onDestroyView, and onDestroyView cancels the pending lookup and the click subscriptions.
 */
package app.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AddressTrackingLogger
import app.analytics.events.ScreenEventsDispatcher
import app.binding.LocateAddressMapBinding
import app.presentation2.GeoCodingViewModel
import app.listeners.AddressDialogEvents
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.domain.models.places.PlaceAddress
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.json.ErrorConsumer

class LocateAddressMapFragment : Fragment(), OnMapReadyCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads hold only while the view
     * exists.
     */
    var binding: LocateAddressMapBinding? = null
    /**
     * Assigned only after the map style loads; if loading fails it stays null and no camera
     * listeners are set.
     */
    var mapController: GoogleMap? = null
    var wasMapReady: Boolean = false
    var wasCameraMoved: Boolean = false
    var wasLocationLoaded: Boolean = false
    /**
     * Cleared by the layout listener once an address edit has been tracked.
     */
    var shouldUpdateAddress = false
    val mapViewModel: GeoCodingViewModel by viewModel()
    internal var dialogEvents: AddressDialogEvents? = null
    private val disposables = CompositeDisposable()
    /**
     * The most recent reverse-geocoding coroutine; a new camera stop cancels it before starting
     * another.
     */
    private var addressJob: Job? = null
    val addressViewModel: AddressTrackingLogger by inject()
    private val analyticsTracker: ScreenEventsDispatcher by inject()
    var pendingCity: String = ""
    var pendingNeighborhood: String = ""
    /**
     * Street number from the last updateAddressFields call, or empty when that call had no
     * address.
     */
    var streetNumber: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host other than AddressActivity fails fast here, so dialogEvents is set whenever the
        // fragment is attached.
        if (context is AddressActivity) dialogEvents = context
        else throw RuntimeException("$context must implement AddressDialogEvents")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_locate_address_map, container, false)
        binding = LocateAddressMapBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before binding is nulled, because the tree observer is reached through
        // binding; it stops the listener firing on a dead view.
        binding!!.cnlLocateAddressMap.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        disposables.clear()
        addressJob?.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.txvTooltip.setBackgroundResource(R.drawable.ic_combined_shape)
        binding!!.btnConfirmMarker.setBackgroundResource(R.drawable.selector_background_button)
        // With no arguments or no "isFoundAddress" flag, the confirm button starts disabled.
        binding!!.btnConfirmMarker.isEnabled = arguments?.getBoolean("isFoundAddress") ?: false
        // The first fill uses the address passed in the arguments rather than a lookup.
        updateAddressFields(getSelectedCountry(), true, null)
        mapViewModel.geoCodingState.observe(viewLifecycleOwner, ViewStateObserver(this))
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // throttleFirst lets one tap through, then drops taps for the next 500 ms.
        disposables.add(binding!!.btnConfirmMarker.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(AddressConfirmConsumer(this), ErrorConsumer))
        disposables.add(binding!!.imvBackLocationAddress.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(BackPressConsumer(this), ErrorConsumer))
        disposables.add(binding!!.imvCloseLocateAddress.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(ActivityFinishConsumer(this), ErrorConsumer))
        binding!!.cvAddressLoadingComponent.setOnChangeListener(MarkerConfirmLambda(binding!!, this))
        binding!!.cnlLocateAddressMap.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        analyticsTracker.trackScreen("address/map")
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        binding?.let { binding ->
            val heightDiff: Int = binding.cnlLocateAddressMap.rootView.height - binding.cnlLocateAddressMap.height
            // For example, a root height of 2000 and a container height of 1800 give 200, so the
            // button shows; a difference of 800 hides it.
            val showConfirmMarker = heightDiff < 350
            binding.btnConfirmMarker.visibility = if (showConfirmMarker) View.VISIBLE else View.GONE
            // An edit is tracked only once per set flag, and only when the shown text differs from
            // the address passed in.
            if (showConfirmMarker && shouldUpdateAddress) {
                val address: String = getSelectedAddress().addressText
                if (address != binding.cvAddressLoadingComponent.text) {
                    addressViewModel.trackAddressEdited(arguments?.getBoolean("isAutocompleteAddress") ?: false, arguments?.getBoolean("COME_FROM_STORE") ?: false)
                    shouldUpdateAddress = false
                }
            }
        }
    }

    init {
        // Runs at construction, before any view is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onMapReady(controller: GoogleMap) {
        // The argument address wins only when both strings are non-empty. Unparseable parts become
        // 0.0, so "4.6" and "abc" give (4.6, 0.0). Otherwise the city coordinates are used.
        val city: LatLng = when {
            getSelectedAddress().latitude.isNotEmpty() && getSelectedAddress().longitude.isNotEmpty() ->
                LatLng(getSelectedAddress().latitude.toDoubleOrNull() ?: 0.0, getSelectedAddress().longitude.toDoubleOrNull() ?: 0.0)
            else -> LatLng(getSelectedCity().latitude, getSelectedCity().longitude)
        }
        // Loading the style can throw, so it is wrapped; failure skips the camera setup and is
        // only reported.
        runCatching {
            controller.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_json))
        }.onSuccess {
            mapController = controller
            controller.moveCamera(CameraUpdateFactory.newLatLngZoom(city, 17f))
            // This local flag is captured by the idle listener and shared across every camera
            // stop.
            var tooltipShown = false
            mapController?.setOnCameraMoveStartedListener { binding!!.cvAddressLoadingComponent.setLoading(true) }
            mapController?.setOnCameraIdleListener {
                // A snapshot is taken because the flag below becomes true before the suspended
                // lookup resumes.
                val wasTooltipShown = tooltipShown
                // Cancelling the previous lookup means only the latest camera stop writes the
                // fields.
                addressJob?.cancel(null)
                addressJob = lifecycleScope.launch {
                    updateAddressFields(getSelectedCountry(), false, mapViewModel.getAddress(mapController?.cameraPosition?.target?.latitude.toString(), mapController?.cameraPosition?.target?.longitude.toString()))
                    // The plain tooltip shows after the first stop only.
                    binding?.txvTooltip?.visibility = if (wasTooltipShown) View.GONE else View.VISIBLE
                }
                tooltipShown = true
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /**
     * Fills the address line and the information line. In the "co" branch a lookup result is
     * formatted with a country-specific string. In all other cases it is "route number", so "Main
     * St" and "12" give "Main St 12". In every lookup branch the address line keeps its old text
     * unless both parts are non-empty.
     */
    fun updateAddressFields(selectedCountry: Country?, useCachedAddress: Boolean, address: PlaceAddress?) {
        streetNumber = address?.streetNumber ?: ""
        when (selectedCountry?.code) {
            "co" -> {
                if (useCachedAddress) {
                    binding!!.cvAddressLoadingComponent.setText(getSelectedAddress().addressText)
                } else {
                    val route = address?.route ?: ""
                    val number = address?.streetNumber ?: ""
                    if (route.isNotEmpty() && number.isNotEmpty()) {
                        binding!!.cvAddressLoadingComponent.setText(
                            getString(
                                R.string.validate_address_locate_address_map_description_address_colombia,
                                route, number))
                    }
                }
                // In this branch the information line always shows the city and the country name,
                // whichever path was taken.
                binding!!.txvAddressInformation.setText(
                    getString(
                        R.string.description_default_two_fiels_description,
                        getSelectedCity().city,
                        getSelectedCountry()?.name)
                )
            }
            else -> {
                if (useCachedAddress) {
                    binding!!.cvAddressLoadingComponent.setText(getSelectedAddress().addressText)
                    binding!!.txvAddressInformation.setText(buildDescription(getSelectedAddress().neighborhood, getSelectedAddress().postalCode))
                } else {
                    val route: String = address?.route ?: ""
                    val streetNumber: String = address?.streetNumber ?: ""
                    if (route.isNotEmpty() && streetNumber.isNotEmpty()) binding!!.cvAddressLoadingComponent.setText("$route $streetNumber")
                    binding!!.txvAddressInformation.setText(buildDescription(address?.subLocality ?: "", address?.postalCode ?: ""))
                }
            }
        }
    }

    /**
     * Get and returns the selected address info.
     *
     * @return {[AddressSelected]}
     */
    fun getSelectedAddress(): AddressSelected {
        // With no "address" argument, an empty AddressSelected is returned.
        return arguments?.getParcelable("address") ?: AddressSelected()
    }

    /**
     * Get and returns the selected city info.
     *
     * @return {[City]}
     */
    fun getSelectedCity(): City {
        // With no "city" argument, the fallback is a City with an empty name.
        return arguments?.getParcelable("city") ?: City(city = "")
    }

    /**
     * Get and returns the selected country info.
     *
     * @return {[Country]}
     */
    fun getSelectedCountry(): Country? {
        // Null when absent, so updateAddressFields falls to its non-"co" branch.
        return arguments?.getParcelable("EXTRA_COUNTRY")
    }

    /**
     * Build address description using the neighborhood and the postal code
     *
     * @param neighborhood {String}
     * @param postalCode   {String}
     * @return String
     */
    private fun buildDescription(neighborhood: String, postalCode: String): String {
        // Empty parts are dropped. A neighborhood "Centro" with no postal code uses the two-field
        // string with "Centro" and the city, and when both are empty only the city name is
        // returned.
        return when {
            neighborhood.isEmpty() && postalCode.isEmpty() -> {
                getSelectedCity().city
            }
            neighborhood.isEmpty() -> {
                getString(R.string.description_default_two_fiels_description, postalCode, getSelectedCity().city)
            }
            postalCode.isEmpty() -> {
                getString(R.string.description_default_two_fiels_description, neighborhood, getSelectedCity().city)
            }
            else -> {
                getString(R.string.description_default_three_fiels_description, neighborhood, postalCode, getSelectedCity().city)
            }
        }
    }

companion object {
        const val UNSET_CODE = 0
    }
}
