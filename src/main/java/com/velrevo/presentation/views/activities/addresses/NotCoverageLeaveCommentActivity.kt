/*
 * Screen where an uncovered address leads either to a comment or to another address. The Launcher
 * builds its intent from four extras, which the lazy fields and getCurrentStore read back. The two
 * buttons hand their throttled taps to the submit and continue consumers, while
 * LeaveCommentEmailObserver handles the country's email state. The subscriptions live in one
 * CompositeDisposable, disposed with the activity.
 */
package com.velrevo.presentation.views.activities.addresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.addresses.AddressNavigationViewModel
import app.json.ErrorConsumer
import app.presentation2.EmailByCountryViewModel
import app.presentation2.UserDataViewModel
import app.ui.address.LeaveCommentContinueConsumer
import app.ui.address.LeaveCommentEmailObserver
import app.ui.address.LeaveCommentSubmitConsumer
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.models.StoreIdentificationData
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_not_coverage_leave_comment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown when neither the current store nor any other covers the chosen address: the user leaves a
 * comment (an email to the country's contact address, which the marketplace sends) or goes on to
 * another address or store.
 */
class NotCoverageLeaveCommentActivity : AppCompatActivity() {

    companion object Launcher {
        fun createIntent(
            context: Context,
            currentStore: StoreIdentificationData?,
            emailData: EmailData,
            deepLink: DeepLink?,
            fromAddProductComponent: Boolean
        ): Intent = Intent(context, NotCoverageLeaveCommentActivity::class.java)
            .putExtra("EXTRA_CURRENT_STORE", currentStore)
            .putExtra("EXTRA_EMAIL_DATA", emailData)
            .putExtra("EXTRA_DEEP_LINK", deepLink)
            .putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)

        /**
         * Never passes a deep link, so EXTRA_DEEP_LINK is null and deepLink.value reads null
         * later.
         */
        fun start(
            context: Context,
            currentStore: StoreIdentificationData? = null,
            emailData: EmailData,
            fromAddProductComponent: Boolean = false
        ) {
            context.startActivity(createIntent(context, currentStore, emailData, null, fromAddProductComponent))
        }

        /** The address list, to choose an address that another store covers (as the go-to-other-store screen opens it). */
        fun goToOtherStore(activity: NotCoverageLeaveCommentActivity) {
            // With SINGLE_TOP and CLEAR_TOP, an address list already in the task is brought
            // forward and the screens above it are closed, rather than a second list being
            // stacked; the deep link and the add-product flag are passed on unchanged.
            activity.startActivity(
                Intent(activity, SelectAddressActivity::class.java)
                    .putExtra("EXTRA_STORE", activity.getCurrentStore())
                    .putExtra("EXTRA_DEEP_LINK", activity.deepLink.value)
                    .putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", activity.fromAddProductComponent.value)
                    .putExtra("EXTRA_COME_FROM_STORE", false)
                    .putExtra("EXTRA_COME_FROM_CHECKOUT", false)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            // Finished right away, so back from the address list does not return here.
            activity.finish()
        }
    }

    /**
     * Koin Lazy holders kept as fields, so each view model is created on the first .value, not at
     * construction.
     */
    val viewModel = viewModel<EmailByCountryViewModel>()

    val userDataViewModel = viewModel<UserDataViewModel>()

    val navigationViewModel = viewModel<AddressNavigationViewModel>()

    /**
     * Lazy because intent is not set until the activity is attached; each extra is read once and
     * then kept.
     */
    val emailData = lazy { intent.getParcelableExtra<EmailData>("EXTRA_EMAIL_DATA") }

    val deepLink = lazy { intent.getParcelableExtra<DeepLink>("EXTRA_DEEP_LINK") }

    val fromAddProductComponent = lazy { intent.getBooleanExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", false) }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_coverage_leave_comment)
        // Without a current store, the title is empty text rather than null inside the
        // description.
        txvLeaveCommentDescription.text = getString(
            R.string.description_no_coverage, getCurrentStore()?.title.orEmpty()
        )
        // throttleFirst lets the first tap through and drops the others within the next 500 ms, so
        // a double tap submits once; errors go to ErrorConsumer instead of ending the stream.
        disposables.add(btnLeaveComment.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(LeaveCommentSubmitConsumer(this), ErrorConsumer))
        disposables.add(btnLeaveCommentContinue.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(LeaveCommentContinueConsumer(this), ErrorConsumer))
        viewModel.value.emailByCountryState.observe(this, LeaveCommentEmailObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, not clear: the container is done for good, as the activity will not subscribe
        // again.
        disposables.dispose()
    }

    /**
     * Read from the intent on each call, not cached; null when started without a store, which
     * start allows by default.
     */
    fun getCurrentStore(): StoreIdentificationData? = intent.getParcelableExtra("EXTRA_CURRENT_STORE")

    /** Both buttons together, so that one tap cannot start both ways. */
    fun setButtonsClickable(clickable: Boolean) {
        btnLeaveComment.isClickable = clickable
        btnLeaveCommentContinue.isClickable = clickable
    }
}
