/*
 * Reacts to store-availability results after a city is chosen. Idle shows loading. The other
 * states open the home store, the closed-store screen or a no-coverage dialog, saving the city
 * where relevant, and each of these branches ends the loading indicator.
 */
package app.ui.listeners2

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.dialogs.AddressChangeNoCoverageDialog
import app.dialogs.TagHolder
import com.velrevo.presentation.views.activities.CitiesActivity
import com.velrevo.presentation.views.activities.ClosedStoreActivity
import com.velrevo.presentation.views.activities.HomeStoreActivity
import loading.LoadingHelper
import store.availability.StoreState

class CitiesNavigationObserver<T>(private val activity: CitiesActivity) : Observer<StoreState> {
    override fun onChanged(value: StoreState) {
        activity.run {
            when (value) {
                is StoreState.Idle -> {
                    LoadingHelper.showLoading(activity)
                }
                is StoreState.AvailableStore -> {
                    // The city is saved before navigating, and finish() closes the cities screen
                    // so the home store screen takes its place.
                    saveSelectedCity()
                    HomeStoreActivity.start(activity, value.currentStore)
                    finish()

                    LoadingHelper.finishLoading(activity)
                }
                is StoreState.StoreNotFound -> {
                    // StoreNotFound and UnavailableStore are handled the same way. If some store
                    // is available, handleStoreAvailable on the activity decides what follows;
                    // otherwise the no-coverage dialog is shown under TagHolder.TAG.
                    if (value.isSomeStoreAvailable) {
                        handleStoreAvailable()
                    } else {
                        val dialog: DialogFragment = AddressChangeNoCoverageDialog()
                        dialog.show(supportFragmentManager, TagHolder.TAG)
                    }

                    LoadingHelper.finishLoading(activity)
                }
                is StoreState.UnavailableStore -> {
                    if (value.isSomeStoreAvailable) {
                        handleStoreAvailable()
                    } else {
                        val dialog: DialogFragment = AddressChangeNoCoverageDialog()
                        dialog.show(supportFragmentManager, TagHolder.TAG)
                    }

                    LoadingHelper.finishLoading(activity)
                }
                is StoreState.Pending -> {
                    saveSelectedCity()
                    val intent = Intent(activity, ClosedStoreActivity::class.java).apply {
                        // The cast to Parcelable? selects the Parcelable overload of putExtra, so
                        // the address extra is stored explicitly as null.
                        putExtra("EXTRA_ADDRESS_SELECTED", null as Parcelable?)
                    }
                    startActivity(intent)

                    LoadingHelper.finishLoading(activity)
                }
            }
        }
    }
}
