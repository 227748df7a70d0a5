/*
 * Serves as the splash entry screen: it routes intents that carry notification extras to
 * ManagerDeepLinkActivity and otherwise starts the splash load. Extras with "type" are forwarded
 * whole, and extras with only "order_id" are rebuilt as an order deep link; both cases clear the
 * task and finish. In every other case checkConnection either retries or fetches, reports init
 * analytics and resets the push verification flag. The view model's state and deepLink observers
 * are registered before routing, and onNewIntent swaps in the newest intent for the deepLink
 * getter.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_splash.*
import app.ui.listeners2.SplashDeepLinkObserver
import app.ui.listeners2.SplashStateObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import routing.RouterService
import app.analytics.events.BaseScreenEventTracker
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.presentation2.ProductListState
import viewmodels.SplashViewModel

class SplashActivity : AppCompatActivity() {

    val splashViewModel: SplashViewModel by viewModel()
    private val dataViewModel: ProductListState by viewModel()
    private val analytics: BaseScreenEventTracker by inject()
    val sessionManager: ProductEventsTracker by inject()
    private val sessionTracker: ScreenEventsDispatcher by inject()
    val configRepository: RouterService by inject()
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        splashViewModel.state.observe(this, SplashStateObserver(this))

        splashViewModel.deepLink.observe(this, SplashDeepLinkObserver(this))

        // Verificación si la actividad fue iniciada mediante un intent
        if (intent != null) {
            // Si los extras traen un tipo de deep link, se delegan a ManagerDeepLinkActivity
            if (intent.extras != null && intent.extras?.containsKey("type") == true) {
                val managerIntent = Intent(this, ManagerDeepLinkActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK removes the existing task, so the manager
                    // screen becomes the task root and Back cannot return to this splash.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtras(intent.extras!!)
                }
                startActivity(managerIntent)
                finish()

            // Si solo traen order_id, se arma el deep link del pedido
            } else if (intent.extras != null && intent.extras?.containsKey("order_id") == true) {
                // The order id is read as a string and stored again under the same key, next to
                // type "order", so the manager gets the same shape as a typed deep link.
                val bundle = bundleOf(
                    "type" to "order",
                    "order_id" to intent.extras!!.getString("order_id")
                )
                val managerIntent = Intent(this, ManagerDeepLinkActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtras(bundle)
                }
                startActivity(managerIntent)
                finish()
            } else {
                checkConnection()
            }
        } else {
            checkConnection()
        }

        // This runs on every path, including the ones that have already called finish().
        sessionTracker.trackScreen("splash")
    }

    fun checkConnection() {
        with(splashViewModel) {
            if (isOffline()) {
                retry()
            } else {
                fetch()
            }
        }

        // This reads the verification flag before the line below resets it, so the order of the
        // two lines matters. Its value is true only when verification was done and the device is
        // online.
        val isPushWithoutSetup = splashViewModel.pushState.preferences.isVerificationDone() && !splashViewModel.isOffline()
        // When no "deepLink" extra is present, the getter supplies a default DeepLink.
        val isDeepLinkWithoutHandling = deepLink.type.isNotBlank()

        analytics.trackInit(isPushWithoutSetup, isDeepLinkWithoutHandling)

        splashViewModel.pushState.preferences.setVerificationDone(false)

        // The click listener is replaced on each call, so repeat calls do not stack handlers.
        btnRetry.setOnClickListener {
            splashViewModel.retry()
            noInternetConnectionContainer.visibility = View.GONE
        }
    }

    fun openCountries() {
        val intent = Intent(this, CountriesActivity::class.java).apply {
            putExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW", "splash")
            // The cast picks the Parcelable overload, so the extra is present with a null value
            // rather than missing.
            putExtra("EXTRA_CURRENT_STORE", null as Parcelable?)
        }

        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 104 triggers a new fetch; all other results are ignored.
        if (requestCode == 104) {
            splashViewModel.fetch()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    val deepLink: DeepLink
        get() {
            return intent.extras?.getParcelable<DeepLink>("deepLink")
                ?: DeepLink()
        }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onCreate does not run again here, so routing is not repeated, but storing the intent
        // lets the deepLink getter read the new extras.
        setIntent(intent)
    }
}
