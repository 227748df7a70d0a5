/*
 * Checks which navigation event CurrentOrdersViewModel emits for a given set of in-progress
 * orders. Each shortcut call builds a fresh GetMyOrdersUseCase. Its service object records the
 * action string of every fetch and answers with the given orders, and reflection proxies answer
 * for the session, token and config stores. Before each test, the Rx io and main schedulers become
 * trampolines, so the whole chain runs on the test thread; they are reset afterwards. The actions
 * list and the loggedIn flag are shared by every shortcut call within one test, and JUnit builds a
 * new instance for each test.
 */
package orders

import android.os.Looper
import app.cart.reorder.GetMyOrdersUseCase
import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.orders3.MyOrdersService
import com.velrevo.domain.models.PaginationModel
import com.velrevo.domain.models.orders.MyOrder
import com.velrevo.domain.models.orders.MyOrdersResponse
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import orderstate.NavigationEvent
import java.lang.reflect.Proxy

/**
 * The home's current-orders shortcut: it asks for the orders in progress and leads to the one
 * order's detail, to the order list when there are several, and nowhere without any (or without
 * a session).
 */
@RunWith(RobolectricTestRunner::class)
class OrdersInProgressTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that answers every method by passing the
     * method's name to answer. Arguments are ignored, so a lambda returning a constant gives that
     * constant for every method.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * The fake service appends each fetch's action here in call order; each test instance starts
     * with an empty list.
     */
    private val actions = mutableListOf<String>()
    /**
     * The UserSession stub reads this on every isPhoneVerified call, so changing it between
     * shortcut calls affects only later loads.
     */
    private var loggedIn = true

    /**
     * Only the id and storeId vary; the status "in_progress" and every other field are fixed.
     */
    private fun order(id: Long, storeId: Int) = MyOrder(
        id, null, null, 0.0, 0.0, "", "", "", "in_progress", storeId, 0.0, "", 0.0, 1, "", "", "", null, null, "Tienda"
    )

    @Before
    fun trampolines() {
        // The trampoline runs work immediately on the subscribing thread, so io and main-thread
        // hops never leave the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Resetting removes the handlers so they do not carry over into other tests run in the
        // same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Returns the last event the LiveData delivered, or null if it emitted nothing.
     */
    private fun shortcut(vararg orders: MyOrder): NavigationEvent? {
        val service = object : MyOrdersService {
            // This one object is passed for both service parameters of the use case, so each load
            // adds one entry to actions per fetch.
            override fun fetchMyOrders(token: String, cityId: Int, countryId: Int, pageNumber: Int, action: String): Single<MyOrdersResponse> {
                actions += action
                return Single.just(MyOrdersResponse(orders.toList(), PaginationModel()))
            }
        }
        // The UserSession stub throws UnsupportedOperationException for any method but
        // isPhoneVerified, so the test fails if the use case asks the session anything else.
        val useCase = GetMyOrdersUseCase(
            service, service, stub<UserSession> { if (it == "isPhoneVerified") loggedIn else throw UnsupportedOperationException(it) },
            stub<AuthTokenStore> { "Bearer t" },
            { r -> com.velrevo.presentation.models.orders.MyOrdersResponse(
                r.orders.map { com.velrevo.presentation.models.orders.MyOrder(orderId = it.orderId, storeId = it.storeId, model = it.model) },
                com.velrevo.presentation.models.PaginationModel(0, 0, 0, 0, 0)) },
            stub<AppConfigStore> { 1 }, { true }
        )
        var event: NavigationEvent? = null
        CurrentOrdersViewModel(useCase).loadOrdersInProgress().observeForever { event = it }
        // Idling the main looper delivers any value the view model posted, before event is read.
        shadowOf(Looper.getMainLooper()).idle()
        return event
    }

    @Test
    fun oneOrderOpensItsDetailAndSeveralOpenTheList() {
        // One order (id 31, store 101) gives OpenOrderDetail with the order id and the store id as
        // a string. Two orders give OpenMyOrders carrying the count, 2.
        assertEquals(NavigationEvent.OpenOrderDetail(31, "101"), shortcut(order(31, 101)))
        assertEquals(NavigationEvent.OpenMyOrders(2), shortcut(order(31, 101), order(32, 102)))
        // Each of the two shortcut calls fetched exactly once, both with the action "in_progress".
        assertEquals(listOf("in_progress", "in_progress"), actions)
    }

    @Test
    fun noOrderOrNoSessionGivesNoShortcut() {
        assertEquals(NavigationEvent.None, shortcut())
        // With isPhoneVerified now false, even a present order yields None.
        loggedIn = false
        assertEquals(NavigationEvent.None, shortcut(order(31, 101)))
    }
}
