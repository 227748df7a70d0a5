/*
 * Renders each last-order state onto the fragment: loading shows the spinner, and an error
 * collapses the card. A success fills in the product preview, the count of further items, the
 * delivery date, the status line and the total, then shows the card. The generic state is matched
 * with when, so values of any other type are ignored. The full product list is built first, then
 * capped at six items for the adapter, and the remainder is reported as a count.
 */
package app.help

import androidx.lifecycle.Observer
import app.helpcenter.state.LastUserOrderState
import app.json.DateHelper
import app.json.PriceFormatter
import app.json.PumFormatter
import com.velrevo.R
import com.velrevo.presentation.models.ProductOrderDetail
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import loading.hideLoading
import loading.showLoading
import orderstatus.iconResource
import orderstatus.titleResource
import views.collapse
import views.hide
import views.show

/**
 * Holds the fragment and dereferences its binding directly, so it must receive updates only while
 * the view exists, which the fragment's viewLifecycleOwner registration provides.
 */
class LastOrderStateObserver<T>(private val fragment: HelpCenterHomeFragment) : Observer<T> {

    override fun onChanged(state: T) {

        when (state) {
            is LastUserOrderState.Loading -> {
                fragment.showLoading()
            }
            is LastUserOrderState.Success -> {
                val lastUserOrder = state.lastUserOrder
                val products = lastUserOrder.products
                // realStatus decides both whether gifts are listed and which status icon and title
                // are shown.
                val status = lastUserOrder.realStatus

                // Samples are left out; gifts follow their product unless the order is only initiated
                val listProducts = ArrayList<ProductOrderDetail>()
                products.filter { it.type != "Muestra" }.forEach { product ->
                    listProducts.add(product)
                    // A null gift list counts as empty. Each gift becomes a ProductOrderDetail
                    // copied field by field from its productDetail; a gift without detail still
                    // adds an entry whose fields are all null.
                    val gifts = product.gifts ?: emptyList()
                    if (gifts.isNotEmpty() && status != OrderStatusList.INITIATED.status) {
                        product.gifts?.forEach { gift ->
                            listProducts.add(
                                ProductOrderDetail(
                                    id = gift.productDetail?.id,
                                    name = gift.productDetail?.name,
                                    type = gift.productDetail?.type,
                                    quantityProduct = gift.productDetail?.quantityProduct,
                                    unit = gift.productDetail?.unit,
                                    image = gift.productDetail?.image,
                                    unitPrice = gift.productDetail?.unitPrice,
                                    totalPrice = gift.productDetail?.totalPrice,
                                    quantityCardOriginal = gift.productDetail?.quantityCardOriginal,
                                    quantityCard = gift.productDetail?.quantityCard,
                                    status = gift.productDetail?.status
                                )
                            )
                        }
                    }
                }

                // take(6) keeps the first six entries in list order, so gifts following an early
                // product can push later products out of the preview.
                val limitListProducts = listProducts.take(6)
                fragment.lastOrderAdapter.products.clear()
                fragment.lastOrderAdapter.products.addAll(limitListProducts)
                // The adapter's own list is replaced in place and then fully redrawn.
                fragment.lastOrderAdapter.notifyDataSetChanged()

                // The count uses the previewed list, so samples and gifts are counted
                // the same way as in the preview; 9 entries give "3" others.
                if (listProducts.size > 6) {
                    val totalOtherProducts = listProducts.size - 6
                    fragment.binding!!.txvTotalOtherProducts.text = fragment.requireContext().getString(
                        R.string.general_total_other_products, totalOtherProducts.toString()
                    )
                    fragment.binding!!.lnlContainerOtherProducts.show()
                } else {
                    fragment.binding!!.lnlContainerOtherProducts.hide()
                }

                val date = lastUserOrder.date
                val time = lastUserOrder.time

                // The stored date is parsed as "yyyy-MM-dd" and rewritten with the "MMMM. d yyyy"
                // pattern, then passed through PumFormatter and combined with the time in the
                // string resource.
                val deliveryDate = DateHelper
                    .reformatDate(date, "yyyy-MM-dd", "MMMM. d yyyy")
                val deliveryDateString = fragment.getString(
                    R.string.help_center_home_delivery_date,
                    PumFormatter.format(deliveryDate),
                    time
                )
                fragment.binding!!.txvLastOrderDeliveryDate.text = deliveryDateString

                // A missing store title gives an empty name, which drops the " - store" suffix
                // from the status line.
                val storeName = lastUserOrder.store?.title ?: ""
                fragment.binding!!.imvLastOrderStatusIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(fragment.requireContext(), status.iconResource))
                // Null when the status has no title resource.
                val statusText = status.titleResource?.let { fragment.getString(it) }
                fragment. binding!!.txvLastOrderStatus.text =
                    if (storeName.isNotEmpty()) {
                        "${statusText} - $storeName"
                    } else {
                        statusText
                    }

                val total = lastUserOrder.total
                fragment. binding!!.txvTotalLastOrder.text = fragment. getString(R.string.help_center_home_total_order, PriceFormatter.format(total))

                fragment. binding!!.cnlLastUserOrder.show()
                fragment.hideLoading()
            }
            is LastUserOrderState.Error -> {
                // On error the card is collapsed and loading is hidden, so the spinner does not
                // stay on screen.
                fragment.binding!!.cnlLastUserOrder.collapse()
                fragment. hideLoading()
            }
        }
    }
}
