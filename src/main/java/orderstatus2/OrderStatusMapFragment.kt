/*
 * Shows a delivery order's progress on a Google map with a bottom sheet of order details, and
 * moves a driver marker as new positions arrive. onViewCreated builds the sheet, wires the click,
 * LiveData and ETA observers, and ends by calling authenticate. Each mapActions emission runs
 * setupMap, which requests the map; onMapReady then styles it and places the home or route markers
 * for one of two provider branches. Driver coordinates come either from authViewModel.mapCamera or
 * from EventBus ExpressDriverLocation events, and both feed onDriverPositionChanged. googleMap,
 * driverMarker and the location fields are shared by these methods, and onDestroyView resets them.
 */
package orderstatus2

import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.analytics.events.EventTracker2
import app.analytics.events.TrackerEvents
import app.binding.FragmentMapBinding
import app.cart4.ExpressDriverLocation
import app.events3.EventBus
import app.json.ErrorConsumer
import app.json.TextDrawableHelper
import app.maps.LatLngInterpolator
import app.maps.MarkerAnimationTask
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding3.view.clicks
import com.leanplum.internal.Operation
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import loading.LoadingHelper
import markerbinding.CustomMarkerLayoutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import reorder.ReorderViewModel
import app.checkout.callbacks.TextViewUtils
import tooltipconfig.AuthViewModel
import tooltipconfig.EstimatedTimeSuccess
import tooltipconfig.NotificationViewModel
import tooltipconfig.OrderStatusViewModel
import views.ViewVisibility

class OrderStatusMapFragment : Fragment(), com.google.android.gms.maps.OnMapReadyCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access relies on the
     * view existing at that moment.
     */
    private var binding: FragmentMapBinding? = null

    /**
     * Set only at the end of onMapReady's setup and cleared in onDestroyView, so map calls made
     * before the map is ready or after the view is gone fall through the null-safe calls.
     */
    private var googleMap: com.google.android.gms.maps.GoogleMap? = null

    /**
     * The single animated driver marker. It is null until the first driver position arrives, and
     * it is reset whenever the map is cleared, so the next position creates a new marker.
     */
    private var driverMarker: com.google.android.gms.maps.model.Marker? = null

    /**
     * Home or delivery point set in onMapReady; used as the camera target and as one end of the
     * driver/user midpoint.
     */
    private var userLocation: LatLng? = null

    /**
     * Holds the driver marker's position from before the latest update, which is the start point
     * of the move animation.
     */
    private var driverLocation: LatLng? = null

    /**
     * Latest driver position received; the my-location button prefers it over userLocation.
     */
    private var destinationLocation: LatLng? = null

    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    var orderDetailsSheet: OrderDetailFragment? = null

    private val etaViewModel: NotificationViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()

    private val orderStatusViewModel: OrderStatusViewModel by sharedViewModel()
    internal val orderDetailsViewModel: ReorderViewModel by sharedViewModel()
    private val settings: EventTracker2 by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Points in the order they are added: the user point first, then each earlier order's address,
     * then every driver update. Cleared at the start of each onMapReady branch.
     */
    private val routePoints: MutableList<LatLng> = mutableListOf()
    /**
     * Guards the ExpressDriverLocation subscription so it is added once per view; onDestroyView
     * sets it back to true after the disposables are cleared.
     */
    private var shouldSubscribeDriver = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val currentBinding = FragmentMapBinding.inflate(inflater, container, false)
        binding = currentBinding
        return currentBinding.root
    }

    override fun onDestroyView() {
        // Clearing here ends the button click stream and the bus subscription, so neither reaches
        // this fragment after its view is gone.
        disposables.clear()
        shouldSubscribeDriver = true
        binding = null
        val map = googleMap
        if (map != null) {
            try {
                // Removes every marker; RemoteException is rethrown as the unchecked
                // RuntimeRemoteException, and the same pattern is used for each map call below.
                map.clear()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        googleMap = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // sheetBehavior is initialised in onViewCreated, which runs before onResume, so the
        // lateinit access here is valid.
        val order = orderDetailsViewModel.orderDetails
        order?.let { orderDetails ->
            if (orderDetails.store.type != "Marketplace") {
                val orderStatus = orderStatusViewModel.orderStatus
                if (orderStatus != null && !orderStatus.orderIsArrived()) {
                    sheetBehavior.setPeekHeight(
                        580,
                        true
                    )
                    etaViewModel.getEta(orderDetails.id)
                    return
                }
            }
            sheetBehavior.setPeekHeight(
                460,
                true
            )
            ViewVisibility.hide(binding!!.splOrderDetail.containerEstimatedTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = BottomSheetBehavior.from<View>(
            binding!!.splOrderDetail.root
        )
        sheetBehavior = bottomSheet
        // The host activity must implement OrderDetailListener, or this cast throws
        // ClassCastException.
        orderDetailsSheet = OrderDetailFragment.newInstance(
            activity as OrderDetailFragment.OrderDetailListener,
            null,
            true
        )
        childFragmentManager.commit {
            replace(R.id.fcvOrderDetailMap, orderDetailsSheet!!)
        }
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // All four tracking events fire together each time the sheet reaches the expanded
                // state, so repeated expansions send them again.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    settings.trackEvent(TrackerEvents.OrderStatusSlidDown())
                    settings.trackEvent(TrackerEvents.OrderStatusShopByCategory())
                    settings.trackEvent(TrackerEvents.OrderStatusBooksAndMagazines())
                    settings.trackEvent(TrackerEvents.OrderStatusBestBrands())
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        val order = orderDetailsViewModel.orderDetails
        order?.let { orderDetails ->
            if (orderDetails.shifts == "EX" || orderDetails.shifts == "ER") {
                ViewVisibility.hide(binding!!.txvTitleOrdersBeforeMap)
            } else if (orderStatusViewModel.ordersBefore().size > 0) {
                TextViewUtils.setText(
                    binding!!.txvTitleOrdersBeforeMap,
                    resources.getQuantityString(
                        R.plurals.order_status_description_on_my_way,
                        orderStatusViewModel.ordersBefore().size,
                        orderStatusViewModel.ordersBefore().size
                    )
                )
                ViewVisibility.show(binding!!.txvTitleOrdersBeforeMap)
            } else {
                ViewVisibility.hide(binding!!.txvTitleOrdersBeforeMap)
            }
        }
        updateOrderStatusComponent()
        // The 500 ms debounce emits only after clicks stop for half a second, so a burst of taps
        // moves the camera once.
        disposables.add(binding!!.btnMyLocation.clicks().debounce(
            500,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    googleMap?.let { map ->
                        val target = destinationLocation ?: userLocation
                        if (target != null) {
                            map.animateCamera(
                                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                                    target,
                                    17.0f
                                )
                            )
                        }
                    }
                },
                ErrorConsumer
            ))
        authViewModel.mapActions.observe(
            viewLifecycleOwner,
            Observer {
                // Each emission calls setupMap again, which requests the map and reruns
                // onMapReady, redrawing all markers.
                setupMap()
            })
        authViewModel.mapCamera.observe(
            viewLifecycleOwner,
            Observer { data ->
                if (data.first.isNotEmpty() && data.second.isNotEmpty()) {
                    onDriverPositionChanged(
                        LatLng(
                            data.first.toDouble(),
                            data.second.toDouble()
                        )
                    )
                }
            })
        etaViewModel.etaState.observe(
            viewLifecycleOwner,
            Observer { state ->
                if (state is EstimatedTimeSuccess) {
                    binding!!.splOrderDetail.txvTimeEta.text =
                        "${state.result.start} - ${state.result.end}"
                }
            })
        // Called after every observer above is registered.
        authViewModel.authenticate()
    }

    private fun setupMap() {
        LoadingHelper.show(requireActivity())
        // The cast throws if fcvMapContainer does not hold a SupportMapFragment.
        val supportMapFragment = childFragmentManager.findFragmentById(R.id.fcvMapContainer) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: com.google.android.gms.maps.GoogleMap) {
        val context = requireContext()
        // runCatching collects failures from loading the raw style resource or applying it, so a
        // bad style never stops the rest of the map setup.
        val style = runCatching {
            val styleOptions = MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.style_json
            )
            try {
                googleMap.setMapStyle(styleOptions)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // setMapStyle returns false when the style could not be parsed, which is logged; thrown
        // exceptions are sent to Crashlytics instead.
        if (style.getOrNull() == false) {
            Log.e(
                OrderStatusMapFragment::class.simpleName,
                "Style parsing failed."
            )
        }
        style.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        try {
            googleMap.isBuildingsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.isIndoorEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val uiSettings = try {
            googleMap.uiSettings
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.isTrafficEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Stored only after the map has been configured, so the null-safe marker and camera calls
        // below and in onDriverPositionChanged target this map.
        this.googleMap = googleMap

        //Add driver and final marker
        var deliveryMode = DeliveryMode.DEFAULT_HOME
        val order = orderStatusViewModel.orderStatus
        order?.let {
            // Orders delivered by "velrevo" get route markers and a driver lookup by vehicle;
            // every other provider uses the user address and bus-driven express driver positions.
            if (order.transporterProvider == "velrevo") {
                clearMapMarkers()
                routePoints.clear()
                if (orderStatusViewModel.orderStatus != null) {
                    // Without onTheWay data the point falls back to latitude 0.0, longitude 0.0,
                    // and the marker and camera move there.
                    val d2 = if (orderStatusViewModel.orderStatus!!.onTheWay != null) {
                        LatLng(
                            orderStatusViewModel.orderStatus!!.onTheWay!!.delivery.latitude
                                .toDouble(),
                            orderStatusViewModel.orderStatus!!.onTheWay!!.delivery.longitude
                                .toDouble()
                        )
                    } else {
                        LatLng(
                            0.0,
                            0.0
                        )
                    }
                    userLocation = d2
                    routePoints.add(d2)
                    // The title uses the arrived text when isDriverArrived is true and the
                    // dispatched-with-map text otherwise.
                    binding!!.splOrderDetail.txvTitleStatusComponent.text = getString(
                        if (isDriverArrived()) {
                            R.string.order_status_title_order_driver_arrived
                        } else {
                            R.string.order_status_title_status_dispatched_with_map
                        }
                    )
                    if (userLocation != null) {
                        val requireActivity = requireActivity()
                        if (isDriverArrived()) {
                            deliveryMode = DeliveryMode.ARRIVED_HOME
                        }
                        val layout: Int = when (deliveryMode) {
                            DeliveryMode.DEFAULT_DRIVER -> R.layout.marker_layout_drive
                            DeliveryMode.DEFAULT_HOME -> R.layout.marker_layout_home
                            DeliveryMode.EXPRESS_DRIVER -> R.layout.marker_layout_express
                            DeliveryMode.ARRIVED_HOME -> R.layout.marker_layout_arrived
                        }
                        val inflate =
                            requireActivity.layoutInflater.inflate(
                                layout,
                                null
                            )
                        val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
                        markerOptions.position(d2)
                        markerOptions.icon(
                            com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(TextDrawableHelper.createMarkerIcon(
                                requireActivity,
                                inflate
                            )))
                        markerOptions.visible(true)
                        this.googleMap?.addMarker(markerOptions)
                        this.googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                            userLocation!!,
                            17.0f
                        ))
                    }
                }

                //Show all orders before map
                if (orderDetailsViewModel.orderDetails != null && !orderDetailsViewModel.orderDetails!!.isExpress && orderStatusViewModel.orderStatus
                        ?.delivery != "FAST"
                ) {
                    // Sequence labels start at 1 in the order ordersBefore returns, e.g. three
                    // earlier orders are labelled 1, 2, 3.
                    var number = 0
                    for (ordersBefore in orderStatusViewModel.ordersBefore()) {
                        number++
                        val d = LatLng(
                            ordersBefore.userAddressLatitude
                                .toDouble(),
                            ordersBefore.userAddressLongitude
                                .toDouble()
                        )
                        routePoints.add(d)
                        val requireActivity2 = requireActivity()
                        val custom_marker_layout =
                            CustomMarkerLayoutBinding.inflate(requireActivity2.layoutInflater)
                        val txvNumberSequence = custom_marker_layout.txvNumberSequence
                        txvNumberSequence.text = number.toString()
                        val markerOptions2 = com.google.android.gms.maps.model.MarkerOptions()
                        markerOptions2.position(d)
                        markerOptions2.icon(
                            com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(TextDrawableHelper.createMarkerIcon(
                                requireActivity2,
                                custom_marker_layout.root
                            )))
                        this.googleMap?.addMarker(markerOptions2)
                    }
                }

                //Show driver
                val onTheWay = order.onTheWay
                if (onTheWay != null) {
                    val driver = onTheWay.driver
                    if (driver != null) {
                        val vehicleId = driver.vehicleId
                        // Requests the driver for this vehicle id; no marker is drawn here, since
                        // the driver marker is created only in onDriverPositionChanged.
                        authViewModel.getDriver(vehicleId)
                    }
                }
            } else {
                clearMapMarkers()
                routePoints.clear()

                if (orderDetailsViewModel.orderDetails != null) {

                    val orderDetails = orderDetailsViewModel.orderDetails
                    // A missing latitude or longitude falls back to 0.0, so the home marker is
                    // still drawn and the camera moves there.
                    val usrAdrsLatitude = orderDetails!!.userAddressLatitude?.toDouble() ?: 0.0
                    val usrAdrsLongitude = orderDetails.userAddressLongitude?.toDouble() ?: 0.0

                    val userLocation =
                        LatLng(usrAdrsLatitude, usrAdrsLongitude)
                    this.userLocation = userLocation
                    routePoints.add(userLocation)
                    if (this.userLocation != null) {
                        val requireActivity2 = requireActivity()
                        val inflate =
                            requireActivity2.layoutInflater.inflate(
                                R.layout.marker_layout_home,
                                null
                            )
                        val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
                        markerOptions.position(userLocation)
                        markerOptions.icon(
                            com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(TextDrawableHelper.createMarkerIcon(
                                requireActivity2,
                                inflate
                            )))
                        markerOptions.visible(true)
                        this.googleMap?.addMarker(markerOptions)
                        this.googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                            this.userLocation!!,
                            17.0f
                        ))
                    }
                }
                //Show express driver
                if (shouldSubscribeDriver) {
                    // Each ExpressDriverLocation event on the bus is passed to
                    // ExpressDriverPositionConsumer, which receives this fragment.
                    disposables.add(EventBus.eventsOfType(ExpressDriverLocation::class.java)
                        .subscribe(ExpressDriverPositionConsumer(this))
                    )
                    shouldSubscribeDriver = false
                }
            }
        }
    }

    /**
     * Checks if order status is arrived.
     *
     * @return true if order status is arrived, false otherwise
     */
    private fun isDriverArrived(): Boolean {
        return orderStatusViewModel.statuses()?.status == OrderStatusList.ARRIVED.status
    }

    private fun updateOrderStatusComponent() {
        // Does nothing when there is no order status; otherwise the status card gets the status
        // plus three flags: FAST delivery, on the way, and arrived.
        orderStatusViewModel.orderStatus?.let { order ->
            binding!!.splOrderDetail.cvStatus.updateStatus(
                order.orderStatus.status,
                order.delivery == "FAST",
                order.onTheWay != null,
                order.orderIsArrived()
            )
        }
    }

    fun onDriverPositionChanged(driverLatlon: LatLng) {
        //Show Driver in origin
        destinationLocation = driverLatlon
        // Every update is appended, including repeated identical positions.
        routePoints.add(driverLatlon)
        val marker = driverMarker
        // Captures the marker's previous position before it is moved; on the first update no
        // marker exists yet, so this stays null.
        driverLocation = if (marker != null) {
            try {
                marker.position
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            null
        }
        val order = orderDetailsViewModel.orderDetails
        // Creates the marker only once, at the first position received. It uses the express layout
        // for shifts EX or ER and the drive layout otherwise. If the map is null, addMarker is not
        // called and the marker stays null.
        if (order != null && driverMarker == null && destinationLocation != null) {
            val layout = if (order.shifts != "EX" && order.shifts != "ER") {
                R.layout.marker_layout_drive
            } else {
                R.layout.marker_layout_express
            }
            val activity = requireActivity()
            val inflate = activity.layoutInflater.inflate(layout, null)
            val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
            markerOptions.position(driverLatlon)
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(
                TextDrawableHelper.createMarkerIcon(activity, inflate)
            ))
            markerOptions.visible(true)
            driverMarker = googleMap?.addMarker(markerOptions)
        }
        val driver = driverLocation
        if (driver != null) {
            val destination = destinationLocation
            val lat1: Double? = driver.latitude
            val lat2: Double? = destination?.latitude
            val lon1: Double? = driver.longitude
            val lon2: Double? = destination?.longitude
            // Haversine distance in kilometres
            val dLat = Math.toRadians(lat2!! - lat1!!)
            val dLon = Math.toRadians(lon2!! - lon1!!)
            val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                    Math.sin(dLon / 2) * Math.sin(dLon / 2)
            val distance = 6371 * (2 * Math.asin(Math.sqrt(a)))
            // Moves under 0.0001 km (10 cm) are not animated. The marker can be non-null here
            // because a non-null driverLocation was read from it.
            if (distance > 0.0001) {
                val latLngInterpolator = LatLngInterpolator.Linear()
                val animatedMarker = driverMarker!!
                val finalPosition = destinationLocation!!
                val handler = Handler()
                val start = SystemClock.uptimeMillis()
                val interpolator = AccelerateDecelerateInterpolator()
                // MarkerAnimationTask receives the start time, a 1000 ms duration, ease-in-out
                // timing and its own handler, and moves the marker linearly from its current
                // position to finalPosition.
                handler.post(
                    MarkerAnimationTask(
                        start,
                        1000.0f,
                        interpolator,
                        animatedMarker,
                        latLngInterpolator,
                        finalPosition,
                        handler
                    )
                )
            }
            val currentDestination = destinationLocation
            if (currentDestination != null) {
                val user = userLocation
                if (user != null) {
                    // Frames the camera on the midpoint of driver and user at zoom 14, e.g. a
                    // driver at (10, 20) and a user at (12, 24) give a centre of (11, 22).
                    Operation.runOnUiThread {
                        val center = LatLng(
                            (currentDestination.latitude + user.latitude) / 2,
                            (currentDestination.longitude + user.longitude) / 2
                        )
                        googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(center, 14.0f))
                    }
                }
            }
        } else {
            // On the first update, or when no marker exists, the camera goes back to the user
            // point at zoom 17 rather than framing the driver.
            Operation.runOnUiThread {
                userLocation?.let { googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(it, 17.0f)) }
            }
        }
    }

    /**
     * map.clear removes every marker, the driver's included, so driverMarker is nulled to make the
     * next position create a fresh one.
     */
    fun clearMapMarkers() {
        val map = googleMap
        if (map != null) {
            try {
                map.clear()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        driverMarker = null
    }

    companion object {
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun onDriverPositionChanged(fragment: OrderStatusMapFragment, driverLatlon: LatLng) =
            fragment.onDriverPositionChanged(driverLatlon)
    }
}
