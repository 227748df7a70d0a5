/*
 * Fills the prize detail dialog's views from a loaded prize state, while a failed state changes
 * nothing. Each view is looked up again from the fragment's current root view every time it is
 * used, so the fragment must have a view when a state arrives. Every optional row (maximum
 * discount, dates, user type, order count, minimum amount) is explicitly shown or hidden on each
 * loaded state by its own condition. Text comes from string resources filled with formatted
 * prices, dates and counts.
 */
package app.dialogs

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.toText
import com.velrevo.presentation.views.customViews.CustomDetailPrizeBinItem
import images.loadImage
import state.PrizeBinState
import app.json.DateHelper
import app.json.PriceFormatter
import views.hide
import views.show

class PrizeBinDetailObserver<T>(private val fragment: PrizeBinDetailDialog): Observer<T> {
    override fun onChanged(state: T) {
        // Only Loaded touches the views; Failed and any other value leave whatever was shown
        // before.
        when(state){
            is PrizeBinState.Loaded -> {
                val prize = state.data
                var title: String
                (fragment.context)?.run {
                    title = fragment.getString(
                            R.string.title_detail_prize_bin,
                            prize.getDiscountText,
                            prize.getPrizeType.toText(this) ?: ""
                    )
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.txtTitleDetailPrizeBin)!!.text = title
                }

                if (prize.maximumDiscountPerOrder.isNotEmpty() && (prize.discountType == "percentage")) {
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.txtMaximumDiscountPrizeBin)!!.show()
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.txtMaximumDiscountPrizeBin)!!.text =
                            fragment.getString(
                                    R.string.general_maximum_discount_prize_bin,
                                    PriceFormatter.format(prize.maximumDiscountPerOrder.toDouble())
                            )
                } else {
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.txtMaximumDiscountPrizeBin)!!.hide()
                }
                fragment.requireView().findViewById<AppCompatTextView>(R.id.txtDescriptionDetailPrizeBin)!!.text = fragment.getString(R.string.description_detail_prize_bin, prize.brand)
                // The same brand placeholder is used while loading and on load error.
                fragment.requireView().findViewById<AppCompatImageView>(R.id.imvLogoPrizeBin)!!.loadImage(url = prize.logo, placeholder = R.drawable.ic_placeholder_brand_prize_banner, errorPlaceholder = R.drawable.ic_placeholder_brand_prize_banner, size = 2, cornerRadius = 8)

                prize.apply {
                    // The date row hides only when both dates are empty; if just one is present,
                    // the empty one is still passed to DateHelper.formatDate.
                    if (endDate.isEmpty() && startDate.isEmpty()) {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvDateDiscountBin)!!.hide()
                    } else {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvDateDiscountBin)!!.show()
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvDateDiscountBin)!!.setDescriptionData(
                                fragment.getString(
                                        R.string.general_date_discount_bin,
                                        DateHelper.formatDate(startDate, fragment.getString(R.string.date_expression_space)),
                                        DateHelper.formatDate(endDate, fragment.getString(R.string.date_expression_space))
                                )
                        )
                    }

                    // isAcquisition has three states: null hides the row, true shows the new-users
                    // text and false shows the existing-users text.
                    if (prize.isAcquisition != null) {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvTypeUserDiscountBin)!!.show()
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvTypeUserDiscountBin)!!.setDescriptionData(
                                if (prize.isAcquisition == true) {
                                    fragment.getString(R.string.general_only_new_user_discount_bin)
                                } else {
                                    fragment.getString(R.string.general_only_old_user_discount_bin)
                                }
                        )
                    } else {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvTypeUserDiscountBin)!!.hide()
                    }
                    // A limit of zero hides the order-count row; any other value, negative
                    // included, is shown as its decimal string.
                    if (prize.limitToApply != 0) {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvNumberOrdersDiscountBin)!!.show()
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvNumberOrdersDiscountBin)!!.setDescriptionData(
                                fragment.getString(
                                        R.string.general_number_orders_discount_bin,
                                        prize.limitToApply.toString()
                                )
                        )
                    } else {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvNumberOrdersDiscountBin)!!.hide()
                    }

                    // The minimum amount must be strictly positive to show; zero or a negative
                    // amount hides the row.
                    if (prize.minimumOrderAmount > 0) {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvMinimumOrderAmount)!!.show()
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvMinimumOrderAmount)!!.setDescriptionData(
                                fragment.getString(
                                        R.string.payment_method_detail_prize_bin_dialog_minimum_order_amount,
                                        PriceFormatter.format(prize.minimumOrderAmount)
                                )
                        )
                    } else {
                        fragment.requireView().findViewById<CustomDetailPrizeBinItem>(R.id.cvMinimumOrderAmount)!!.hide()
                    }


                }
            }
            is PrizeBinState.Failed -> {
            }
        }
    }

}
