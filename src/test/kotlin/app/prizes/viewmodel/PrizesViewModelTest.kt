/*
 * Starts Koin with the app's deviceIdDefinition, networkModule and prizesModule, plus one module
 * that supplies the base URL of BackendStandIn, a fixed device id, store and user preferences and
 * an ApiResponseParser. The store id 101 is saved first. The first test loads the prizes for order
 * 5001, checks that the order id is kept in TimestampStore, confirms a prize through the service
 * and reloads to see the list refused and the order dropped. The second test subscribes the
 * confirmation consumers to confirmPrize and checks which ReturnResult each prize produces.
 */
package app.prizes.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.contracts.DeviceIdProvider
import app.contracts.TimestampStore
import app.di2.deviceIdDefinition
import app.di2.networkModule
import app.di2.prizesModule
import app.json.ApiResponseParser
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import app.prize.PrizeConfirmationService
import app.state.PrizesResult
import app.state.ReturnResult
import com.velrevo.data.models.prize.PrizeConfirmationRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J21: the prizes offered after checkout, loaded and picked against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PrizesViewModelTest {

    /**
     * A getter, so every use reads the Koin context that is current, which is the one started for
     * this test.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        val server = BackendStandIn.start(0)
        val app = RuntimeEnvironment.getApplication()
        // commit() stores the store id synchronously before Koin builds StoreConfigPrefs over the
        // same file.
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit().putInt("storeId", 101).commit()
        // startKoin throws if a context is already running, so any context left over from
        // elsewhere is stopped first.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(
                deviceIdDefinition, networkModule, prizesModule,
                // Bindings owned by other parts' modules.
                module {
                    // The named binding "baseUrl" points the network module at this test's server.
                    single(named("baseUrl")) { server.url("/api/").toString() }
                    single<DeviceIdProvider> { object : DeviceIdProvider { override fun getDeviceID() = "device-1" } }
                    single { StoreConfigPrefs(app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE)) }
                    single { UserPreferences(app.getSharedPreferences("userPreferences", Context.MODE_PRIVATE)) }
                    single { ApiResponseParser() }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Idles the main looper, checks done and sleeps 50 ms, up to 100 times. It returns the current
     * value even if done never held, so the assertion that follows reports the actual state.
     */
    private fun <T> MutableLiveData<T>.await(done: (T?) -> Boolean): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(50)
        }
        return value
    }

    @Test
    fun anOrderOverTheMinimumIsOfferedTheCampaignPrizesAndKeptUntilOneIsPicked() {
        val viewModel = koin.get<PrizesViewModel>()
        viewModel.loadPrizes(5001)

        // The cast fails the test if the wait ends on a state other than Success.
        val state = viewModel.prizesStateMutableLiveData.await { it is PrizesResult.Success } as PrizesResult.Success
        assertEquals("Regalo por tu compra", state.name)
        assertEquals(listOf(701L, 702L, 703L), state.prizes.map { it!!.prizeId })
        // The availability flags follow the same prize order as the ids, so the middle prize, 702,
        // is the unavailable one.
        assertEquals(listOf(true, false, true), state.prizes.map { it!!.available })
        // Loading the prizes keeps order id 5001 in TimestampStore as the pending order.
        assertEquals(5001L, koin.get<TimestampStore>().timestamp)

        // blockingGet waits until the server has recorded the pick, so the reload sees the order
        // as already served.
        koin.get<PrizeConfirmationService>().confirmPrize(PrizeConfirmationRequest(70, 5001, 701)).blockingGet()
        // The order has its prize now: the server refuses the list and the pending order is dropped.
        viewModel.loadPrizes(5001)
        assertEquals(PrizesResult.Idle, viewModel.prizesStateMutableLiveData.await { it == PrizesResult.Idle })
        // The timestamp goes back to 0 once the pending order is dropped.
        assertEquals(0L, koin.get<TimestampStore>().timestamp)
    }

    @Test
    fun picksThatTheServerRefusesShowItsMessageOrCloseTheScreen() {
        val viewModel = koin.get<PrizeConfirmationViewModel>()
        val service = koin.get<PrizeConfirmationService>()
        fun confirm(prizeId: Long) {
            // Resetting the state to null makes await's non-null check wait for this
            // confirmation's result rather than the previous one.
            viewModel.prizeConfirmationStateMutableLiveData.value = null
            // The consumers run on the main thread, so their results land when await idles the
            // looper.
            service.confirmPrize(PrizeConfirmationRequest(70, 5001, prizeId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfirmationSuccessConsumer(viewModel), ConfirmationErrorConsumer(viewModel))
        }

        // Prize 702 was listed as unavailable, and the server refuses it with its own message.
        confirm(702)
        val soldOut = viewModel.prizeConfirmationStateMutableLiveData.await { it != null }
        assertTrue(soldOut is ReturnResult.ErrorMessage)
        assertEquals("Ya no quedan unidades de Café molido", (soldOut as ReturnResult.ErrorMessage).message)

        confirm(703)
        // Prize 703 ends in Empty and prize 701 ends in Hidden.
        assertEquals(ReturnResult.Empty, viewModel.prizeConfirmationStateMutableLiveData.await { it != null })
        confirm(701)
        assertEquals(ReturnResult.Hidden, viewModel.prizeConfirmationStateMutableLiveData.await { it != null })
    }
}
