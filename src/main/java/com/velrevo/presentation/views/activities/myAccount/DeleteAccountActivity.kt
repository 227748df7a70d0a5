/*
 * Shows the account-deletion screen and fills its texts, including a greeting with the signed-in
 * user's first name. Taps on the delete button are throttled and sent to DeleteAccountObserver.
 * The view model's deleteUserAccountState LiveData goes to DeleteAccountStateObserver, and both
 * observers hold this activity. The click subscription lives in a CompositeDisposable that
 * onDestroy disposes, so clicks stop reaching the observer once the activity is destroyed.
 */
package com.velrevo.presentation.views.activities.myAccount

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.analytics.events.CreditCardTracker
import app.json.ErrorConsumer
import app.presentation2.DeleteUserAccountViewModel
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import extensions.setDrawableStart
import extensions.setHtmlText
import app.account.DeleteAccountCloseListener
import app.account.DeleteAccountObserver
import app.account.DeleteAccountStateObserver
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2

class DeleteAccountActivity : AppCompatActivity(R.layout.activity_delete_account) {

    val viewModel: DeleteUserAccountViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<DeleteUserAccountViewModel>()
    }
    val appConfigService = lazy<CreditCardTracker>(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CreditCardTracker::class, null, null)
    }
    /**
     * lazy takes DeleteAccountRequestFactory as its initializer because that object is a () ->
     * CompositeDisposable function, so a new container is made on first access.
     */
    private val deleteAccountRequestManager by lazy(DeleteAccountRequestFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read only once, so the greeting set below does not follow later changes to the session.
        val firstName = viewModel.deleteUserAccountUseCase.userSession.firstName

        findViewById<AppCompatTextView>(R.id.txvYouWillLoseTheHistoryOfYourOrders)!!.setDrawableStart(
            R.drawable.ic_ellipse,
            1
        )
        findViewById<AppCompatTextView>(R.id.txvYouWillStopReceivingBenefitsAndDiscounts)!!
            .setDrawableStart(
                R.drawable.ic_ellipse,
                1
            )
        findViewById<AppCompatTextView>(R.id.txvYouWillHaveToCreateANewAccount)!!.setDrawableStart(
            R.drawable.ic_ellipse,
            1
        )
        findViewById<AppCompatTextView>(R.id.txvThisActionIsIrreversible)!!.setHtmlText(
            getString(
                R.string.description_this_action_is_irreversible
            )
        )
        findViewById<AppCompatTextView>(R.id.txvDoNotGo)!!.text = getString(R.string.title_do_not_go, firstName)

        findViewById<Toolbar>(R.id.tbDeleteAccount)!!.apply {
            setNavigationOnClickListener(DeleteAccountCloseListener(this@DeleteAccountActivity))
        }
        // throttleFirst passes only the first click in each 500 ms window: taps at 0, 200 and 600
        // ms reach the observer at 0 and 600 only, so a double tap cannot start deletion twice.
        findViewById<AppCompatButton>(R.id.btnDeleteMyAccount).also { button ->
            val subscription = button!!.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    DeleteAccountObserver(this@DeleteAccountActivity),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
            deleteAccountRequestManager.add(subscription)
        }

        viewModel.deleteUserAccountState.observe(this, DeleteAccountStateObserver(this))
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, which ends the button subscription.
        deleteAccountRequestManager.dispose()
        super.onDestroy()
    }

    private object DeleteAccountRequestFactory : () -> b_2 {
        override fun invoke() = b_2()
    }
}
