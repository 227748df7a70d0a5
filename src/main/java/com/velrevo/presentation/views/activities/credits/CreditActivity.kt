package com.velrevo.presentation.views.activities.credits

import android.content.Intent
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
import kotlinx.android.synthetic.main.activity_credit.btnShareCode
import kotlinx.android.synthetic.main.activity_credit.txvCreditAvailable
import kotlinx.android.synthetic.main.activity_credit.txvRefCode
import org.koin.android.ext.android.inject

/**
 * The user's credits: the available balance and the referral code, which the user can share so
 * that friends get credits on their first order.
 */
class CreditActivity : AppCompatActivity() {

    private val creditsApi: CreditsApi by inject()
    private val tokenStore: AuthTokenStore by inject()
    private val userRepository: UserSession by inject()
    private val configPreferences: UserPrefs by inject()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit)
        val referralCode = userRepository.getUserData().referralCode
        txvRefCode.text = referralCode
        btnShareCode.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.credits_share_text, referralCode))
            startActivity(Intent.createChooser(share, getString(R.string.general_share_on)))
        }
        disposables.add(
            creditsApi.getCredits(tokenStore.getAuthToken(), configPreferences.getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    txvCreditAvailable.text =
                        AmountFormatter.format(response.data?.available ?: 0.0)
                }, {
                    txvCreditAvailable.text = getString(R.string.error_request)
                })
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
