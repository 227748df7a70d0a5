/*
 * Turns edit-order cart states into screen updates on the fragment. Idle shows loading. Success
 * fills in the subtotal, total, delivery and discount views, and may offer a prize dialog for a
 * campaign the user is not yet in. LosePrize warns about a joined campaign whose prize would be
 * lost, or else marks the campaigns as shown and confirms the order. Error goes to the fragment's
 * error handling. In both campaign branches a PAYMENT_METHOD campaign is picked before a GENERAL
 * one, and a dialog appears only if getAllCampaigns() holds a campaign with the same id.
 */
package account.menu

import androidx.lifecycle.Observer
import app.editorder.state.EditOrderCartState
import app.json.PriceFormatter
import loading.hideLoading
import loading.showLoading
import views.hide
import views.show
import cart.setDeliveryAmount
import com.velrevo.domain.models.jalvoDex.CampaignType
import dialogs.CampaignDialogFragment
import dialogs.PrizeDialogFragment
import pricing.setDiscountValue

class CartTotalsObserver(private val fragment: LanviLixFragment) :
    Observer<EditOrderCartState> {

    override fun onChanged(state: EditOrderCartState?) {
        when (state) {
            is EditOrderCartState.Idle -> fragment.showLoading()
            is EditOrderCartState.Success -> {
                fragment.hideLoading()
                with(state.cartTotalsEditOrder) {
                    // The non-null assertion throws if the fragment's view binding is gone, so a
                    // Success state must arrive only while the view exists.
                    val binding = fragment.binding!!
                    binding.txvSubtotalValue.text = PriceFormatter.format(subTotal)
                    binding.txvTotalValue.text = PriceFormatter.format(total)
                    binding.txvHomeCostValue.setDeliveryAmount(deliveryAmount)
                    val discountBinding = fragment.binding!!
                    // A discount of zero or below hides the whole discount group rather than
                    // showing a zero amount.
                    if (discount > 0) {
                        discountBinding.groupDiscountEditOrder.show()
                        discountBinding.txvDiscountValueEditOrder.setDiscountValue(
                            "txvDiscountValueEditOrder",
                            discount
                        )
                    } else {
                        discountBinding.groupDiscountEditOrder.hide()
                    }

                    // Only campaigns the user does not already take part in
                    val filteredCampaigns = state.cartTotalsEditOrder.campaigns.filter { campaignItem ->
                        fragment.jalvoDexViewModel.userCampaigns.none { it.id == campaignItem.campaignId }
                    }
                    // Payment method campaigns take precedence over general ones
                    val externalCampaign =
                        filteredCampaigns.firstOrNull { it.campaignType == CampaignType.PAYMENT_METHOD.type }
                            ?: filteredCampaigns.firstOrNull { it.campaignType == CampaignType.GENERAL.type }

                    // For example, with unjoined campaigns GENERAL id 5 and PAYMENT_METHOD id 7,
                    // id 7 is picked. If its details are missing from getAllCampaigns(), no dialog
                    // is shown.
                    externalCampaign?.let { campaign ->
                        fragment.jalvoDexViewModel.getAllCampaigns()
                            .firstOrNull { it.id == campaign.campaignId }
                            ?.let {
                                // Only the first prize's type is passed, or null when the campaign
                                // has no prizes.
                                PrizeDialogFragment().showDialog(
                                    fragment.childFragmentManager,
                                    it.brand,
                                    it.prizes.firstOrNull()?.prizeType,
                                    null
                                )
                            }
                    }
                }
            }
            is EditOrderCartState.LosePrize -> {
                fragment.hideLoading()
                // Only errors of campaigns the user takes part in
                val filteredCampaigns = state.prizesErrors.filter { campaignItem ->
                    fragment.jalvoDexViewModel.userCampaigns.any { it.id == campaignItem.campaignId }
                }
                // The same payment-method-first choice is made, but only among errors of campaigns
                // the user has joined.
                val error =
                    filteredCampaigns.firstOrNull { it.campaignType == CampaignType.PAYMENT_METHOD.type }
                        ?: filteredCampaigns.firstOrNull { it.campaignType == CampaignType.GENERAL.type }

                error?.let {
                    fragment.jalvoDexViewModel.getAllCampaigns()
                        .firstOrNull { pc -> pc.id == error.campaignId }?.let { jalvoDex ->
                            CampaignDialogFragment().showDialog(
                                fragment.childFragmentManager,
                                jalvoDex,
                                ViewedGiftListener(jalvoDex, fragment, state.prizesErrors),
                                GiftClickListener(fragment, state.prizesErrors),
                                GiftDismissListener(fragment, state.prizesErrors)
                            )
                        } ?: run {
                            // Campaign details are missing, so the order is confirmed without a
                            // dialog. The ids of all prize errors, not only the filtered ones, are
                            // recorded as shown.
                            fragment.shownCampaignIds.addAll(state.prizesErrors.map { er -> er.campaignId })
                            fragment.confirmOrder()
                        }
                } ?: run {
                    // No joined campaign reported an error, so the same marking and confirmation
                    // happen directly.
                    fragment.shownCampaignIds.addAll(state.prizesErrors.map { er -> er.campaignId })
                    fragment.confirmOrder()
                }
            }

            is EditOrderCartState.Error -> {
                fragment.hideLoading()
                fragment.handleError(state.error)
            }
            // A null state leaves the screen unchanged.
            null -> {}
        }
    }
}
