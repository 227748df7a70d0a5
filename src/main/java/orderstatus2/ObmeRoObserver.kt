/*
 * Handles the result of loading who receives the order. The loading indicator is hidden for every
 * result. On success, a receiver description goes into the fourth main option and the adapter is
 * refreshed. An error hides that option. The success path changes nothing unless the fourth option
 * is already visible, so OrderStatusObserver's visibility rule decides whether it applies.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import loading.LoadingHelper
import result.ObmeRoResult

class ObmeRoObserver<T>(
    private val fragment: OrderDetailFragment
) : Observer<T> {

    override fun onChanged(o: T?) {
        val t = o as ObmeRoResult?
        LoadingHelper.hideLoading(fragment)
        when (t) {
            is ObmeRoResult.Success -> {
                fragment.run {
                    val result = t.information
                    if (mainOptions[3].visible) {
                        val name = result.name
                        val phone = result.phone

                        // The first matching branch wins. Id 2 means leave at the door, even for
                        // an owner. An owner gets the my-data text, with an empty string for a
                        // missing phone. Otherwise, a null or empty phone picks the name-only
                        // text.
                        val description = when {
                            result.id == 2 -> getString(R.string.rbtn_leave_at_door)
                            result.isOwner -> getString(
                                R.string.description_who_receives_person_my_data,
                                name,
                                phone.orEmpty()
                            )
                            phone.isNullOrEmpty() -> getString(
                                R.string.description_who_receives_person_data,
                                name
                            )
                            else -> getString(
                                R.string.description_who_receives_person_other_data,
                                name,
                                phone.orEmpty()
                            )
                        }

                        mainOptions[3].subtitle = description

                        // These steps run only once the list has more than three child views. A
                        // delivered order then loses the fourth option's button, and the tooltip
                        // is dismissed.
                        if (binding.rvMainOptions.childCount > 3) {

                            val isOrderDelivered =
                                orderStatusViewModel.orderStatus?.orderStatus ===
                                        OrderStatusList.DELIVERED

                            if (isOrderDelivered) {
                                mainOptions[3].showButton = false
                            }

                            showObmeRoTooltip(false)
                        }
                        mainOptionsAdapter.setOptions(mainOptions)
                    }
                }
            }
            is ObmeRoResult.ErrorReturnMessage, is ObmeRoResult.ErrorReturnResource -> {
                fragment.mainOptions[3].visible = false
            }
            else -> {
            }
        }
    }
}
