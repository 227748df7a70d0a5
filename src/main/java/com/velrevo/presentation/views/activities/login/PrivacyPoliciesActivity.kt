/*
 * Shows the privacy policy acceptance screen, whose launch options come from intent extras written
 * by createIntent and read back through the getters. onCreate sets the finish button's initial
 * state and records the viewed event. When the screen is opened from an update, it switches the
 * layout to the update variant. It then sends throttled clicks to handler objects and two LiveData
 * streams to observer objects. Each handler and observer is given this activity and reaches its
 * public properties and updateFinishButtonState. Back presses are ignored, so the screen can only
 * be left through those handlers.
 */
package com.velrevo.presentation.views.activities.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import app.analytics.events.AuthTracker
import app.analytics.events.ScreenEventsDispatcher
import app.login.callbacks.PrivacyPoliciesCloseHandler
import app.login.callbacks.PrivacyPoliciesRefreshHandler
import app.login.callbacks.PrivacyPolicyAcceptHandler
import app.login.callbacks.PrivacyPolicyDialogHandler
import app.login.callbacks.PrivacyPolicyLinkHandler
import app.login.callbacks.CountryChangeResultObserver
import app.login.callbacks.MenuStatesObserver
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import extensions.setHtmlText
import kotlinx.android.synthetic.main.activity_privacy_policies.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import user.privacy.PrivacyPolicyViewModel
import io.reactivex.disposables.CompositeDisposable
import app.presentation2.LoginViewModel
import app.presentation2.MenuViewModel
import views.hide
import views.show
import java.util.concurrent.TimeUnit

/**
 * The layout passed to the constructor is inflated inside super.onCreate, so the synthetic views
 * can be used from the next statement of onCreate onward.
 */
class PrivacyPoliciesActivity : AppCompatActivity(R.layout.activity_privacy_policies) {

    val tracker by inject<AuthTracker>()
    private val screenTracker by inject<ScreenEventsDispatcher>()
    /**
     * Collects every click subscription created in onCreate.
     */
    private val disposables = CompositeDisposable()
    private val loginViewModel by viewModel<LoginViewModel>()
    private val menuViewModel by viewModel<MenuViewModel>()
    private val privacyPolicyViewModel by viewModel<PrivacyPolicyViewModel>()
    // The callbacks reach the view models through these lazies.
    val policyViewModel = viewModel<LoginViewModel>()
    val signUpViewModel = viewModel<PrivacyPolicyViewModel>()
    val menuViewModelLazy = viewModel<MenuViewModel>()

    /**
     * These getters re-read the intent extras on every access, and a missing extra gives false,
     * null or an empty string. For example, an intent without valueFunnelStep yields "".
     */
    val isComeFromUpdate: Boolean get() = intent.extras?.getBoolean(COME_FROM_UPDATE) ?: false

    val country: Country? get() = intent.extras?.getParcelable(COUNTRY)
    val isFromStore get(): Boolean = intent.extras?.getBoolean(IS_FROM_STORE) ?: false

    val valueFunnelStep get(): String = intent.extras?.getString(VALUE_FUNNEL_STEP).orEmpty()

    companion object {
        private const val COME_FROM_UPDATE = "comeFromUpdate"
        private const val COUNTRY = "country"
        private const val IS_FROM_STORE = "isFromStore"
        private const val VALUE_FUNNEL_STEP = "valueFunnelStep"

        // The keys written here match those read by the getters above, and comeFromUpdate and
        // isFromStore default to false. FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
        // FLAG_ACTIVITY_NEW_TASK.
        fun createIntent(
            context: Context,
            comeFromUpdate: Boolean = false,
            country: Country?,
            isFromStore: Boolean = false,
            valueFunnelStep: String
        ): Intent {
            return Intent(context, PrivacyPoliciesActivity::class.java).apply {
                putExtra(COME_FROM_UPDATE, comeFromUpdate)
                putExtra(VALUE_FUNNEL_STEP, valueFunnelStep)
                putExtra(COUNTRY, null as Parcelable?)
                putExtra(IS_FROM_STORE, isFromStore)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any click arrives, so the finish button starts enabled only if the checkbox
        // is already checked.
        updateFinishButtonState()
        tracker.trackPrivacyPolicyViewed(isFromStore, valueFunnelStep)
        // In the update variant, the cancel icon is hidden, "not now" is shown, and the
        // description and button label are replaced.
        if (isComeFromUpdate) {
            imvCancelButton.hide()
            btnNotNow.show()
            txvPrivacyPolicyDescriptionConfirm.text = getString(R.string.description_privacy_policies_changed)
            btnFinish.setText(R.string.btn_continue)
        }
        txvDescriptionPrivacyPolicy.setHtmlText(this.getString(R.string.description_privacy_policy_field))
        // Each stream keeps only the first click in a 500 ms window, so a double tap reaches the
        // handler once. An error goes to ErrorConsumer.instance and ends that subscription.
        disposables.add(imvCancelButton.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PrivacyPoliciesCloseHandler(this), ErrorConsumer.instance))
        disposables.add(cbPrivacyPolicy.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PrivacyPoliciesRefreshHandler(this), ErrorConsumer.instance))
        disposables.add(txvDescriptionPrivacyPolicy.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PrivacyPolicyLinkHandler(this), ErrorConsumer.instance))
        disposables.add(btnFinish.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PrivacyPolicyAcceptHandler(this), ErrorConsumer.instance))
        disposables.add(btnNotNow.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PrivacyPolicyDialogHandler(this), ErrorConsumer.instance))
        // Both observers are tied to this activity's lifecycle, so they receive values only while
        // it is started.
        menuViewModel.menuStatesLiveData.observe(this, MenuStatesObserver(this))
        privacyPolicyViewModel.privacyPolicyState.observe(this, CountryChangeResultObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume, so every return to the screen is counted, unlike the viewed event
        // sent once in onCreate.
        screenTracker.trackScreen("privacy_policy")
    }

    override fun onBackPressed() {
        // not allow
    }

    /**
     * Public so that code holding this activity can recompute the state. The finish button is
     * enabled exactly when the checkbox is checked.
     */
    fun updateFinishButtonState() {
        btnFinish.isEnabled = cbPrivacyPolicy.isChecked
    }

}
