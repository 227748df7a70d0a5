/*
 * Drives MenuNavigationHandler for one DeepLink at a time and checks which screen calls it makes.
 * Each route() call builds the whole graph fresh. That graph includes a SessionUseCase whose
 * phone-verified answer is the loggedIn field, a privacy check whose result is the policyCheck
 * field, and real address and login view models over stubbed services. The handler runs in an
 * unconfined coroutine, and the main looper is drained so posted work finishes. The recording View
 * turns every screen call into a short string, so each test compares an ordered call list and, for
 * the fallback case, the ScreenEvent the step returned.
 */
package app.home2

import android.content.Context
import android.os.Looper
import app.json.ApiResponseParser
import app.network.api2.UserApi
import app.network.api2.UserUpdateApi
import app.prefs2.AccountPreferences
import app.prefs2.AddressPreferences
import app.prefs2.PhoneVerificationPrefs
import app.prefs2.UserPreferences
import app.user.data.UserRepository
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.contracts.AccessTokenProvider
import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import app.contracts.CheckoutAddressService
import app.contracts.FeatureFlagChecker
import app.data.contracts.ChannelIdStore
import app.data.contracts.ChannelsRemoteSource
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import app.error.exception.BusinessException
import app.presentation2.AddressNavigationViewModel
import app.presentation2.LoginStateViewModel
import app.process.ScreenEvent
import app.usecases.SessionUseCase
import app.usecases.StoreStatusUseCase
import app.usecases.UserPrivacyPolicyUseCase
import com.velrevo.R
import com.velrevo.data.models.errors.UserPolicyOutdatedError
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionInfo
import storeselection.StoreStatusResolver
import user.privacy.PrivacyPolicyViewModel
import java.lang.reflect.Proxy

/**
 * The master home's deep-link step: after the privacy-policy check it routes each link type to its
 * screen, falls back to the store list, and stops on an outdated policy.
 */
@RunWith(RobolectricTestRunner::class)
class MenuNavigationHandlerTest {

    /**
     * Answers each interface call by method name alone. By default any call throws
     * UnsupportedOperationException naming the method, so an unexpected collaborator call fails
     * the test.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /** Records the screen calls the handler makes. */
    private inner class View(override val deepLink: DeepLink) : MenuView, LifecycleOwner {
        /**
         * Ordered record of screen calls; route() returns it as the first element of the pair.
         */
        val calls = mutableListOf<String>()
        /**
         * Held in RESUMED so that LiveData observers registered with this owner receive values
         * immediately.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
        override val lifecycleOwner: LifecycleOwner get() = this
        override fun showStoreList(stores: List<Store>) { calls += "storeList" }
        /**
         * Recorded with a "login:" prefix and the link type.
         */
        override fun openDeepLink(deepLink: DeepLink) { calls += "login:${deepLink.type}" }
        /**
         * Recorded as "policyUpdate"; the outdated-policy test expects it as the only call.
         */
        override fun showError() { calls += "policyUpdate" }
        override fun setOrdersVisible(visible: Boolean) { calls += "orders:$visible" }
        override fun dismiss() { calls += "dismiss" }
        override fun openStore(store: Store, deepLink: DeepLink) { calls += "store:${store.storeId}" }
        override fun openStoreDeepLink(brand: Store, deepLink: DeepLink) { calls += "selectAddress:${brand.storeId}" }
        override fun openBrandStore(store: Store, deepLink: DeepLink) { calls += "address:${store.storeId}" }
        override fun openAccount(deepLink: DeepLink) { calls += "account" }
        override fun openCredits() { calls += "credits" }
        /**
         * Encodes orderId, storeName and createOrder, for example "order:31:7:true".
         */
        override fun openOrderDetail(orderId: Long, storeName: String, createOrder: Boolean) { calls += "order:$orderId:$storeName:$createOrder" }
        override fun openSupport() { calls += "support" }
        /**
         * Records the resource id the handler passes, which names the kind of thing that was not
         * found.
         */
        override fun showStores(source: List<Store>, brandNameResId: Int) { calls += "notFound:$brandNameResId" }
        override fun clearDeepLinkArgument() {}
    }

    /**
     * Returned by the UserSession stub as isPhoneVerified, which decides whether the link runs
     * with a session.
     */
    private var loggedIn = false
    /**
     * Returned by both channel fetches, so setting an error here makes the privacy-policy check
     * fail.
     */
    private var policyCheck: Completable = Completable.complete()

    /**
     * Only the id, status and express flag vary; the third argument is the express flag the lookup
     * compares.
     */
    private fun store(id: Int, status: StoreStatus, express: Boolean = false) = Store(
        "$id", id, "Tienda $id", "", "", 1, 1, express, "Velrevo", "", "", "", "", 0.0, 0.0,
        false, false, status, true, false, 0L
    )

    /**
     * A real UserRepository over Robolectric SharedPreferences files. Its remote APIs and both
     * function arguments throw if the tested paths call them.
     */
    private fun users(): UserRepository {
        fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
        return UserRepository(
            stub<UserApi>(), stub<UserUpdateApi>(), UserPreferences(prefs("userPreferences")),
            PhoneVerificationPrefs(prefs("dataPref")), AddressPreferences(prefs("addressPreferences")),
            AccountPreferences(prefs("checkoutPreferences")), { throw UnsupportedOperationException() },
            { throw UnsupportedOperationException() }, ApiResponseParser()
        )
    }

    /**
     * Store 7 is available and store 8 is closed; neither is express.
     */
    private val stores = listOf(store(7, StoreStatus.AVAILABLE), store(8, StoreStatus.CLOSED))

    @Before
    fun trampolines() {
        // Trampolines run Rx work inline on the test thread, so the looper idle below is enough to
        // finish it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Runs the step for a link and gives the screen calls and the event the step resumed with. */
    private fun route(link: DeepLink): Pair<List<String>, ScreenEvent?> {
        // observeStatus never emits, so sync status never changes during the step. Every other
        // SyncStatusSource call returns Unit.
        val session = SessionUseCase(
            stub<UserSession> { if (it == "isPhoneVerified") loggedIn else throw UnsupportedOperationException(it) },
            stub<AuthTokenStore> { "Bearer t" },
            stub<SyncStatusSource> { if (it == "observeStatus") Observable.never<Boolean>() else Unit }
        )
        val policies = object : ChannelsRemoteSource {
            override fun fetchChannels(countryCode: String, warehouseId: String) = policyCheck
            override fun fetchChannelStories(idChannel: String, countryCode: String, warehouseId: String) = policyCheck
        }
        val privacy = PrivacyPolicyViewModel(
            session,
            UserPrivacyPolicyUseCase(policies, stub<AccessTokenProvider> { "co" }, stub<SessionInfo>(), stub<AuthTokenStore> { "Bearer t" }),
            MutableLiveData()
        )
        // Every flag answers false and every config value answers 1 for both the use case and the
        // resolver.
        val flags = stub<FeatureFlagChecker> { false }
        val config = stub<AppConfigStore> { 1 }
        val addresses = AddressNavigationViewModel(
            StoreStatusUseCase(stub<CheckoutAddressService>(), flags, config, users()),
            StoreStatusResolver(stub<ChannelIdStore> { emptyList<Long>() }, flags, config)
        )
        val view = View(link)
        val handler = MenuNavigationHandler(view, addresses, LoginStateViewModel(userUC = session), privacy)
        var resumed: ScreenEvent? = null
        // Dispatchers.Unconfined starts execute on the test thread and runs it up to its first
        // suspension. resumed stays null if the step never returns.
        CoroutineScope(Dispatchers.Unconfined).launch { resumed = handler.execute(ValidateDeepLinkInMasterHome(stores)) }
        // Drains main-looper work posted by LiveData and the view models, letting the suspended
        // step continue before the calls are read.
        shadowOf(Looper.getMainLooper()).idle()
        return view.calls to resumed
    }

    @Test
    fun aBlankLinkShowsTheStoresAndLetsTheChainGoOn() {
        // A link with no type shows the stores and returns CompletionMarker instead of dismissing.
        assertEquals(listOf("storeList") to CompletionMarker, route(DeepLink()))
    }

    @Test
    fun storeLinksOpenTheListedStoreOrTellItWasNotFound() {
        // Available store 7 is in the list, so it opens and the sheet is dismissed.
        assertEquals(listOf("store:7", "dismiss"), route(DeepLink(type = "product", storeId = 7)).first)
        // a closed store and a store the list lacks (express flag differs) both get the not-found sheet
        assertEquals(listOf("notFound:${R.string.general_cart}", "dismiss"), route(DeepLink(type = "cart", storeId = 8)).first)
        // The same id with isExpress true does not match the non-express store 7, so the
        // general_store resource is reported.
        assertEquals(listOf("notFound:${R.string.general_store}", "dismiss"), route(DeepLink(type = "store", storeId = 7, isExpress = true)).first)
    }

    @Test
    fun accountAndCreditsNeedASessionWhileOrdersAndPaymentsDoNot() {
        // Without a session, an account link asks for login first, then shows the stores.
        assertEquals(listOf("login:account", "storeList", "dismiss"), route(DeepLink(type = "account")).first)
        // Logged-out credits fall back to the store list without a login request.
        assertEquals(listOf("storeList", "dismiss"), route(DeepLink(type = "credits")).first)
        assertEquals(listOf("orders:true", "dismiss"), route(DeepLink(type = "orders")).first)
        // A "pse" link opens order 31 with the store id passed as the name string and createOrder
        // true.
        assertEquals(listOf("order:31:7:true", "dismiss"), route(DeepLink(type = "pse", storeId = 7, orderId = 31)).first)
        loggedIn = true
        // With a session, account and credits open directly and dismiss.
        assertEquals(listOf("account", "dismiss"), route(DeepLink(type = "account")).first)
        assertEquals(listOf("credits", "dismiss"), route(DeepLink(type = "credits")).first)
    }

    @Test
    fun anOutdatedPolicyStopsTheLinkForThePolicyScreen() {
        loggedIn = true
        // The channel fetch fails with a BusinessException carrying UserPolicyOutdatedError, which
        // the privacy check treats as an outdated policy.
        policyCheck = Completable.error(BusinessException(listOf(UserPolicyOutdatedError("409", "t", "c", "new"))))
        // Only the policy screen is shown: no route for the orders link and no dismiss.
        assertEquals(listOf("policyUpdate"), route(DeepLink(type = "orders")).first)
    }
}
