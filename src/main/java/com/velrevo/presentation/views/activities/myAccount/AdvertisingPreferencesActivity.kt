/*
 * Shows a screen with a switch for the advertising preference, backed by the Koin view model
 * AdvertisingPreferencesStore. Taps on the toolbar navigation and on the switch go to listener
 * objects that hold this activity. The store's preferenceEnabled and advertisingState LiveData,
 * and the error dialog's resultEvents, go to observers that also hold it. onCreate registers those
 * observers, then seeds preferenceEnabled from the stored preference, and the switch observer gets
 * that value once the activity is started.
 */
package com.velrevo.presentation.views.activities.myAccount

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle as g0_2
import app.account.AdvertisingCloseListener
import app.account.AdvertisingPreferenceClickListener
import app.account.AdvertisingPreferenceObserver
import app.account.AdvertisingRetryObserver
import app.account.AdvertisingStateObserver
import app.analytics.events.CreditCardTracker
import app.sheets.AdvertisingErrorDialog
import app.sheets.DisableAdvertisingDialog
import app.sheets.NotificationsDisabledDialog
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.velrevo.R
import app.account.viewmodels.AdvertisingPreferencesStore

class AdvertisingPreferencesActivity :
    AppCompatActivity(R.layout.activity_advertising_preferences) {

    /**
     * The field holds the Lazy itself, so the tracker is resolved from Koin only when something
     * reads its value.
     */
    val preferencesService = lazy<CreditCardTracker>(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CreditCardTracker::class, null, null)
    }
    /**
     * A new instance is made for each activity instance and passed to the view model below as its
     * Koin parameter.
     */
    private val preferencesStore = g0_2()
    val viewModel: AdvertisingPreferencesStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<AdvertisingPreferencesStore> { parametersOf(preferencesStore) }
    }

    /**
     * Delegated lazy, so this dialog is built in onCreate when its resultEvents are observed; the
     * two below are Lazy holders, built only when their value is read.
     */
    val advertisingStatusSource by lazy { AdvertisingErrorDialog(this) }
    val consentEventHandler = lazy { DisableAdvertisingDialog(this) }
    internal val consentStateHandler = lazy { NotificationsDisabledDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<MaterialToolbar>(R.id.tbAdvertisingPreferences)!!.apply {
            setNavigationOnClickListener(AdvertisingCloseListener(this@AdvertisingPreferencesActivity))
        }
        findViewById<SwitchMaterial>(R.id.swtAdvertisingPreference)!!.apply {
            setOnClickListener(AdvertisingPreferenceClickListener(this@AdvertisingPreferencesActivity))
        }

        viewModel.preferenceEnabled.observe(
            this,
            AdvertisingPreferenceObserver(this)
        )

        viewModel.advertisingState.observe(
            this,
            AdvertisingStateObserver(this)
        )

        advertisingStatusSource.resultEvents.observe(
            this,
            AdvertisingRetryObserver(this)
        )

        viewModel.apply { preferenceEnabled.value = preferences.isAdvertisingEnabled.invoke() }
    }
}
