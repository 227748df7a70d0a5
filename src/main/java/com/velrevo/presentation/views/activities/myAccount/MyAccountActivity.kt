/*
 * Shows the account menu, wires each row to a click listener and starts the sub-screens when the
 * presenter calls the open* methods. A link arrives as a Parcelable extra under the key
 * "deepLink": start writes it, getDeepLink reads it back, and onResume removes it after one
 * routing. Three of the open* methods first log an analytics batch through the injected
 * CreditCardTracker.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.account.MyAccountCloseClickListener
import app.account.MyAccountLogoutClickListener
import app.account.MyAccountSettingsClickListener
import app.account.MyAccountSupportClickListener
import app.account.OpenMyAddressClickListener
import app.account.OpenMyCardsClickListener
import app.analytics.events.AdvertisingPreferencesEvent
import app.analytics.events.CreditCardTracker
import app.analytics.events.DeleteAccountEventBuilder
import app.analytics.events.EditPersonalDataLambda
import app.deeplink.DeepLinkPresenter
import app.deeplink.DeepLinkView
import app.navigation.drawer.PresenterLifecycle
import app.ui.listeners2.BaseLifecycleActivity
import com.google.android.material.appbar.MaterialToolbar
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.customViews.CustomAccountItem
import org.koin.android.ext.android.inject

/**
 * Account menu screen. It is also the DeepLinkView for its own DeepLinkPresenter, which runs
 * through the lifecycle callbacks handed to the base class and routes a starting link on resume.
 */
class MyAccountActivity : BaseLifecycleActivity(), DeepLinkView {
    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP returns the task to an existing instance of this screen instead
         * of adding more activities above it; the extra key must match the one getDeepLink reads.
         */
        fun start(from: Context, deepLink: DeepLink) {
            val intent = Intent(from, MyAccountActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("deepLink", deepLink)
            }
            from.startActivity(intent)
        }
    }

    private val accountStore: CreditCardTracker by inject()

    /**
     * Built at field initialization with this activity as its view, and handed to the base class
     * only as the single entry of getLifecycleCallbacks.
     */
    private val navigationListener: DeepLinkPresenter = DeepLinkPresenter(this)
    private val itemsList: List<PresenterLifecycle> by lazy { listOf(navigationListener) }

    override fun getLayoutId() = R.layout.activity_my_account
    override fun getLifecycleCallbacks(): List<PresenterLifecycle> = itemsList

    override fun getDeepLink(): DeepLink {
        // Never returns null: with no extras or no stored link, a new default DeepLink comes back,
        // which is also what callers get after clearDeepLink.
        return intent?.extras?.getParcelable("deepLink") ?: DeepLink()
    }

    override fun clearDeepLink() {
        intent.removeExtra("deepLink")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<MaterialToolbar>(R.id.tbMyAccount)
        // Each lookup here uses !!, so a layout missing one of these ids fails with a
        // NullPointerException in onCreate.
        toolbar!!.setNavigationOnClickListener(MyAccountCloseClickListener(this))
        val deleteAccount = findViewById<CustomAccountItem>(R.id.cnlDeleteAccount)
        // Only the delete row's label is recolored, through the text view nested inside that
        // custom item.
        deleteAccount!!.findViewById<AppCompatTextView>(R.id.txvItemAccount)!!
            .setTextColor(ContextCompat.getColor(this, R.color.red500))
        findViewById<CustomAccountItem>(R.id.cnlProfile)!!.setOnClickListener(
            MyAccountLogoutClickListener(this))
        findViewById<CustomAccountItem>(R.id.cnlAddress)!!.setOnClickListener(
            OpenMyAddressClickListener(this))
        findViewById<CustomAccountItem>(R.id.cnlCreditCards)!!.setOnClickListener(
            OpenMyCardsClickListener(this))
        findViewById<CustomAccountItem>(R.id.cnlAdvertising)!!.setOnClickListener(
            MyAccountSupportClickListener(this))
        findViewById<CustomAccountItem>(R.id.cnlDeleteAccount)!!.setOnClickListener(
            MyAccountSettingsClickListener(this))
    }

    /**
     * A link that started the screen with an option is routed once (the presenter then closes the
     * screen); opened from the menu, with no option, the screen stays.
     */
    override fun onResume() {
        super.onResume()
        if (getDeepLink().option.isNotBlank()) {
            // The extra is removed after the presenter call, so a later resume reads a new default
            // link and skips this branch.
            navigationListener.onStop()
            clearDeepLink()
        }
    }

    override fun openEditAddress() {
        startActivity(Intent(this, MyAddressActivity::class.java))
    }

    override fun openEditPaymentMethod() {
        startActivity(Intent(this, MyCardsActivity::class.java))
    }

    override fun openPersonalInfo() {
        // The builder fills a fresh EventRegistry inside with, and the block's last expression,
        // platformEvents, becomes the factory input; the batch is logged before the next screen
        // starts.
        accountStore.logEvent(EventBatch(EventFactory.create(with(EventRegistry()) {
            EditPersonalDataLambda(accountStore).invoke(this)
            platformEvents
        })))
        startActivity(Intent(this, EditUserDataActivity::class.java))
    }

    override fun openDeleteAccount() {
        accountStore.logEvent(EventBatch(EventFactory.create(with(EventRegistry()) {
            DeleteAccountEventBuilder(accountStore).invoke(this)
            platformEvents
        })))
        startActivity(Intent(this, DeleteAccountActivity::class.java))
    }

    override fun openAdsPreferences() {
        accountStore.logEvent(EventBatch(EventFactory.create(with(EventRegistry()) {
            AdvertisingPreferencesEvent(accountStore).invoke(this)
            platformEvents
        })))
        startActivity(Intent(this, AdvertisingPreferencesActivity::class.java))
    }
}
