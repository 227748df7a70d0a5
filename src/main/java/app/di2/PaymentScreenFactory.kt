/*
 * Koin definition that assembles a ProcessRunner for a screen from five caller-supplied parameters
 * plus view models resolved from the scope. The caller must pass, by position, a coroutine scope,
 * a lifecycle owner, a MasterHomeView, a MenuView and a PromptView. The other dependencies come
 * from scope.get with no qualifier and no extra parameters. The runner gets three ProcessStep
 * instances, built around those views and view models, in list order.
 */
package app.di2

import androidx.lifecycle.LifecycleOwner
import app.valvitec.PriteNoEventHandler
import store.availability.state.StoreAvailabilityRepository as PriteNoViewModel
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.process.ProcessRunner
import app.process.ProcessStep
import app.home2.MasterHomeView
import app.home2.MenuNavigationHandler
import app.home2.MenuView
import app.home2.PromptView
import orders.CurrentOrdersViewModel
import org.koin.core.parameter.ParametersHolder
import app.presentation2.AddressNavigationViewModel
import app.presentation2.LoginStateViewModel
import user.privacy.PrivacyPolicyViewModel
import org.koin.core.scope.Scope as Scope2

/*
** Located on package 'app.di2'
*/
object PaymentScreenFactory : Function2<Scope2, ParametersHolder, ProcessRunner> {
    override operator fun invoke(scope: Scope2, parameters: ParametersHolder): ProcessRunner {
        // Each parameter is read by index and then cast, so a parameter list that is too short or
        // holds a value of the wrong type throws here.
        val coroutineScope = parameters.elementAt<Any>(0, AppCoroutineScope::class) as AppCoroutineScope
        val lifecycleOwner = parameters.elementAt<Any>(1, LifecycleOwner::class) as LifecycleOwner
        // Index order is a contract with the call site: swapping two views there would hand a view
        // to the wrong step.
        val masterHomeView = parameters.elementAt<Any>(2, MasterHomeView::class) as MasterHomeView
        val menuView = parameters.elementAt<Any>(3, MenuView::class) as MenuView
        val promptView = parameters.elementAt<Any>(4, PromptView::class) as PromptView
        // Steps are given in list order; PriteNoEventHandler is built twice with different
        // argument shapes, once for the home view and once for current orders.
        return ProcessRunner(
                coroutineScope, listOf<ProcessStep>(
                PriteNoEventHandler(
                        masterHomeView, scope.get(PriteNoViewModel::class, null, null) as PriteNoViewModel,
                        lifecycleOwner
                ),
                MenuNavigationHandler(
                        menuView, scope.get(AddressNavigationViewModel::class, null, null) as AddressNavigationViewModel,
                        scope.get(LoginStateViewModel::class, null, null) as LoginStateViewModel,
                        scope.get(PrivacyPolicyViewModel::class, null, null) as PrivacyPolicyViewModel
                ),
                PriteNoEventHandler(
                        scope.get(CurrentOrdersViewModel::class, null, null) as CurrentOrdersViewModel,
                        promptView, lifecycleOwner
                )
        )
        )
    }
}
