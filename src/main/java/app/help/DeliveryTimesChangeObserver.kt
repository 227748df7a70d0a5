/*
 * Drives the screen from the state of a delivery-time change request. Loading shows the loader.
 * Idle shows the success panel, then finishes the activity's task after one second. Error raises
 * lastRequestId and shows the error view. An invalid campaign drops that campaign id and resubmits
 * the change with the current selection.
 */
package app.help

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import app.helpcenter.state.CampaignState
import views.hide
import views.show
import loading.LoadingHelper
import java.util.concurrent.TimeUnit

class DeliveryTimesChangeObserver(
    val fragment: HelpCenterDeliveryTimesFragment
) : Observer<Any> {

    override fun onChanged(it: Any) {
        // Any value that is not a CampaignState throws here; after the cast, the smart cast lets
        // the when branch on its subtypes.
        it as CampaignState
        when (it) {
            is CampaignState.Loading -> LoadingHelper.showLoading(fragment)
            is CampaignState.Idle -> {
                LoadingHelper.hideLoading(fragment)
                fragment.binding!!.run {
                    layoutErrorResponse.layoutErrorResponse.hide()
                    cnlContainerSuccessUpdateOrder.cnlContainerSuccessUpdateOrder.show()
                }
                // Finish the activity stack one second after showing the success message
                fragment.disposables.add(
                    io.reactivex.Completable.complete().delay(1L, TimeUnit.SECONDS)
                        .subscribe(FinishAffinityRunnable(this), FinishAffinityErrorConsumer(this))
                )
            }
            is CampaignState.Error -> {
                fragment.lastRequestId += 1
                // This observer sets retryMode to 1; the days-loading observer sets it to 0.
                fragment.retryMode = 1
                fragment.showErrorResponse(fragment.lastRequestId)
            }
            is CampaignState.ErrorCampaignInvalid -> {
                val selectedTime = fragment.hoursHelpCenterAdapter.findSelectedTime()
                val selectedDay = fragment.daysHelpCenterAdapter.findSelectedDay()
                // With nothing selected, the retry sends zone 0 and empty strings.
                val zoneId = selectedTime?.id ?: 0
                val latitude = selectedTime?.value.orEmpty()
                val longitude = selectedDay?.value.orEmpty()

                fragment.campaignPrizeIds.remove(it.data?.campaignId)
                // Latitude comes from the selected time's value and longitude from the selected
                // day's value, and longitude is passed first.
                fragment.changeDeliveryTime(zoneId, longitude, latitude)
            }
        }
    }
}
