/*
 * Shows the credit balance, its movements and the referral code. onCreate posts Loading and
 * fetches the balance from CreditsApi with the stored token and country. Only after a balance
 * arrives does it ask the credits store for the history. Every result goes into creditsState,
 * which CreditStateObserver renders, so the state moves from Loading to Balance or an error, then
 * to History or Idle. Both requests run on the io scheduler, post on the main thread and are held
 * in disposables until onDestroy. The share listener receives this activity and reaches
 * referralData, dialogShare and the order-count checks through it.
 */
package com.velrevo.presentation.views.activities.credits

import android.app.Dialog
import app.analytics.events.AuthTracker
import app.contracts.ReferredCreditService
import app.credits.ui.ShareClickListener
import app.usecases.ConfigUseCase
import com.velrevo.data.models.credits.InfoReferredCredit
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.json.AmountFormatter
import app.network.api2.CreditsApi
import app.prefs2.UserPrefs
import com.velrevo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import app.checkout.data.CreditsStore
import app.contracts.AppConfigStore
import app.credits.ui.CreditStateObserver
import app.state.CreditsState
import databinding.ActivityCreditBinding
import org.koin.android.ext.android.inject

/**
 * The user's credits: the available balance, the movements (CreditStateObserver) and the referral
 * code, which the user can share with an app of the share dialog so that friends get credits on
 * their first order.
 */
class CreditActivity : AppCompatActivity() {

    private val creditsApi: CreditsApi by inject()
    private val tokenStore: AuthTokenStore by inject()
    private val userRepository: UserSession by inject()
    private val configPreferences: UserPrefs by inject()
    private val creditsRepository: CreditsStore by inject()
    private val configRepository: AppConfigStore by inject()
    private val disposables = CompositeDisposable()

    val eventTracker: AuthTracker by inject()
    val referreralDependencies: ConfigUseCase by inject()
    private val referredCreditService: ReferredCreditService by inject()

    /** What referring a friend gives each side, and the user's code. */
    val referralData: InfoReferredCredit
        get() = referredCreditService.getReferredCreditInfo()!!

    /** The apps the code can be shared with (ShareClickListener). */
    val dialogShare: Dialog by lazy { Dialog(this) }

    lateinit var binding: ActivityCreditBinding
    /**
     * Owned by the activity rather than a view model, so it starts again from nothing after
     * recreation.
     */
    val creditsState = MutableLiveData<CreditsState>()

    /** The delivered orders the shared code asks for, as the side menu's coupon card reads it. */
    val minimumOrderCount: Int
        get() = configRepository.getMaxCartItems()

    val isMinimumOrderReached: Boolean
        get() = userRepository.getUserData().totalOrdersDelivered >= minimumOrderCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is set before Loading is posted and receives values once the activity is
        // started.
        creditsState.observe(this, CreditStateObserver(this))
        val referralCode = userRepository.getUserData().referralCode
        // The code comes from the local session, so it shows without waiting for any request.
        binding.txvRefCode.text = referralCode
        binding.btnShareCode.setOnClickListener(ShareClickListener(this))
        // setValue on the main thread replaces the state at once.
        creditsState.value = CreditsState.Loading
        disposables.add(
            creditsApi.getCredits(tokenStore.getAuthToken(), configPreferences.getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    creditsState.value = CreditsState.Balance(response.data?.available ?: 0.0)
                    // History is requested only after a balance, so a balance failure never loads
                    // it and History always follows a Balance.
                    loadHistory()
                }, {
                    // Any balance failure shows the generic request error.
                    creditsState.value = CreditsState.ErrorResource(R.string.error_request)
                })
        )
    }

    /** The movements; none (the server answers not found) leaves the screen idle. */
    private fun loadHistory() {
        disposables.add(
            creditsRepository.getCreditsHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ history ->
                    creditsState.value = if (history.isEmpty()) CreditsState.Idle else CreditsState.History(history)
                }, {
                    // Any failure also ends in Idle, without an error message.
                    creditsState.value = CreditsState.Idle
                })
        )
    }

    override fun onDestroy() {
        // Ends whichever request is still running, so no result is posted to a destroyed screen.
        disposables.clear()
        super.onDestroy()
    }
}
