/*
 * Checks the order map's live tracking and arrival times against the backend and Firebase under
 * Robolectric. AuthViewModel signs the device in with a backend-issued token and follows a
 * driver's position written under "vehicles". NotificationViewModel asks the ETA service for an
 * order's window. Results arrive on the main thread, so tests wait with OrdersTestKoin.awaitMain.
 * tearDown undoes the Firebase sign-in and data, because those outlive Koin.
 */
package app.orderstatus

import androidx.lifecycle.MutableLiveData
import app.di2.FirebaseModules
import app.network.api2.FirebaseAuthApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.plugins.RxJavaPlugins
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import tooltipconfig.AuthViewModel
import tooltipconfig.EstimatedTimeFailure
import tooltipconfig.EstimatedTimeSuccess
import tooltipconfig.NotificationViewModel

/**
 * J15 order status map: the device signs in to the drivers' live positions with the token the
 * backend gives (FirebaseAuthRepository) and follows the driver of an order on its way; the arrival
 * time of the order comes from the ETA service (EstimatedTimeArrivalRepository). The view models are
 * built as UnreferencedDefinitions builds them.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {

    @Before
    fun setUp() {
        // The ETA service is on the product services host, at the stand-in's own port; the
        // sign-in API is bound as UnreferencedDefinitions binds it.
        OrdersTestKoin.start(RuntimeEnvironment.getApplication(), BackendStandIn.start(), FirebaseModules.firebaseModule,
            module { single<FirebaseAuthApi> { get<Retrofit>(named("retrofitApi")).create(FirebaseAuthApi::class.java) } })
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
        // Clears the signed-in user by reflection, so the next test starts signed out.
        FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }.set(FirebaseAuth.getInstance(), null)
        // The followed driver's stream hears the removal after the test is over.
        RxJavaPlugins.setErrorHandler { }
        // Removes every vehicle position, so no test sees another's driver.
        FirebaseDatabase.getInstance().reference.child("vehicles").setValue(null)
        RxJavaPlugins.reset()
    }

    @Test
    fun theDeviceSignsInAndFollowsTheDriver() {
        val koin = GlobalContext.get()
        val viewModel = AuthViewModel(koin.get(), koin.get())
        var signedIn = false
        // Any mapActions emission counts as signed in; observeForever needs no lifecycle owner.
        viewModel.mapActions.observeForever { signedIn = true }
        viewModel.authenticate()
        OrdersTestKoin.awaitMain { signedIn }
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        // The drivers' app writes the position of vehicle 7, the driver of order 5003.
        FirebaseDatabase.getInstance().reference.child("vehicles").child("7")
            .setValue(mapOf("lastUpdate" to "2024-05-02T12:05:00Z", "lat" to 4.68, "lng" to -74.05))
        // Vehicle 7's position is written before following it, so the first value already carries
        // coordinates.
        viewModel.getDriver(7)
        OrdersTestKoin.awaitMain { viewModel.mapCamera.value != null }
        // The camera holds latitude and longitude as strings, taken from the written position.
        assertEquals("4.68" to "-74.05", viewModel.mapCamera.value)
    }

    @Test
    fun anOrderOnItsWayHasAnArrivalTimeAndADeliveredOneNone() {
        val koin = GlobalContext.get()
        val viewModel = NotificationViewModel(koin.get(), MutableLiveData(), koin.get())
        viewModel.getEta(5003)
        OrdersTestKoin.awaitMain { viewModel.etaState.value != null }
        val eta = (viewModel.etaState.value as EstimatedTimeSuccess).result
        // Order 5003's window runs from 12:00 to 12:20, with 12:15 as the estimated hour.
        assertEquals("12:00" to "12:20", eta.start to eta.end)
        assertEquals("12:15", eta.estimatedHour)

        viewModel.getEta(5002)
        // Order 5002 gets no arrival time, so the state becomes EstimatedTimeFailure.
        OrdersTestKoin.awaitMain { viewModel.etaState.value is EstimatedTimeFailure }
        assertTrue(viewModel.etaState.value is EstimatedTimeFailure)
    }
}
