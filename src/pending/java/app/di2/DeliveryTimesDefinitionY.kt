/*
 * Koin definition that gathers the collaborators of DeliveryTimesManager and passes them by
 * parameter name. Most come from the scope, but the analytics adapter, the crash reporter and the
 * sharedPreferences argument are built here, so they bypass Koin bindings. Two
 * DeliveryDaysRepository instances are told apart only by their named qualifiers.
 */
package app.di2

import app.checkout.data.DeliveryDaysRepository
import app.checkout.data.DeliveryTimeStore
import app.contracts.AuthTokenStore
import app.store.repository.AvailabilityChecker
import app.data.contracts.UserSession
import app.contracts.StoreSessionStore
import app.store.repository.LabelProvider
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import stores2.CartModalityRepository
import campaign.prize.JalvoDexLocalRepository
import app.deliverytime.DeliveryTimesManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeliveryTimesDefinitionY : Function2<Scope, ParametersHolder, DeliveryTimesManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeliveryTimesManager {
        // This lookup has the same type as the next one, so the qualifier string picks the
        // definition and must match the name used where that repository is registered. This one
        // feeds the deliveryTimesRepository parameter.
        val deliveryDaysRepository: DeliveryDaysRepository =
            scope.get<DeliveryDaysRepository>(named("deliveryTimesRepository"))
        // Despite its local name, this variable holds the legacy-qualified repository and is
        // passed as deliveryTimesLegacyRepository.
        val deliveryTimesRepository: DeliveryDaysRepository =
            scope.get<DeliveryDaysRepository>(named("deliveryTimesLegacyRepository"))
        val deliveryTimeStore: DeliveryTimeStore = scope.get<DeliveryTimeStore>()
        val authTokenStore: AuthTokenStore = scope.get<AuthTokenStore>()
        val availabilityChecker: AvailabilityChecker = scope.get<AvailabilityChecker>()
        val userSession: UserSession = scope.get<UserSession>()
        // The user session is used only to build this adapter and is not handed to the manager
        // directly.
        val analytics: DeliveryTimesAdapter = DeliveryTimesAdapter(userSession)
        val storeSessionStore: StoreSessionStore = scope.get<StoreSessionStore>()
        val labelProvider: LabelProvider = scope.get<LabelProvider>()
        val cartEntityDao: CartEntityDao = scope.get<CartEntityDao>()
        val cartModalityRepository: CartModalityRepository = scope.get<CartModalityRepository>()
        val cartSummaryDao: CartSummaryDao = scope.get<CartSummaryDao>()
        val jalvoDexLocalRepository: JalvoDexLocalRepository =
            scope.get<JalvoDexLocalRepository>()
        // Taken from the Firebase Crashlytics singleton rather than from Koin.
        val crashReporter: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Wraps the same scope that was passed to invoke, rather than a value resolved from it.
        val sharedPreferences = ScopeLookup2(scope)
        return DeliveryTimesManager(
            deliveryTimesRepository = deliveryDaysRepository,
            deliveryTimesLegacyRepository = deliveryTimesRepository,
            deliveryTimeStore = deliveryTimeStore,
            authTokenStore = authTokenStore,
            availabilityChecker = availabilityChecker,
            storeSessionStore = storeSessionStore,
            labelProvider = labelProvider,
            cartEntityDao = cartEntityDao,
            analytics = analytics,
            cartSummaryDao = cartSummaryDao,
            cartModalityRepository = cartModalityRepository,
            jalvoDexLocalRepository = jalvoDexLocalRepository,
            crashReporter = crashReporter,
            sharedPreferences = sharedPreferences
        )
    }
}
