/*
 * Shows a list of credit movements in a RecyclerView, one row per item. setItems replaces the
 * whole list and redraws every row. onBindViewHolder builds each row's title from the item's
 * messageCode and extras, formats its expiration date as dd/MM/yyyy, and renders its current and
 * initial amounts as HTML text. The colours of that text depend on whether the item has expired.
 * Rows are inflated through view binding and kept in the inner view holder.
 */
package app.credits.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.json.DateHelper
import app.json.PriceFormatter
import app.json.TextDrawableHelper
import com.velrevo.R
import com.velrevo.domain.models.CreditsHistoryItem
import compat.ContextColors
import databinding.ItemMovementBinding
import app.checkout.callbacks.TextViewUtils

class CreditsHistoryAdapter : RecyclerView.Adapter<CreditsHistoryAdapter.CreditsViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder; setItems is the member that also notifies the
     * adapter after changing it.
     */
    val items: MutableList<CreditsHistoryItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /** The movements shown, in the order given. */
    fun setItems(list: List<CreditsHistoryItem>) {
        // Clearing first drops the old rows, so passing this same items list would leave it empty;
        // addAll copies the entries, so later changes to the caller's list are not shown.
        items.clear()
        items.addAll(list)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditsViewHolder {
        return CreditsViewHolder(ItemMovementBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CreditsViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        holder.binding.txvCampaignDescription.apply {
            // Codes without a branch show the raw messageCode as the title. Templated titles take
            // the value of the first extra with the matching type. If no such extra exists, null
            // is passed as the format argument.
            text = when (item.messageCode) {
                "product_add" -> {
                    // The third argument is only the text of the exception message, used if the
                    // lookup yields null.
                    ResourceStrings.getStringOrThrow(context, R.string.credits_title_product_add, "context.resources.getStr\u2026redits_title_product_add)")
                }
                "automated_cashback_add" -> {
                    ResourceStrings.getStringOrThrow(
                        context,
                        R.string.credits_title_automated_cashback_add,
                        "context.resources.getStr\u2026e_automated_cashback_add)"
                    )
                }
                "external_service_add" -> {
                    ResourceStrings.getStringOrThrow(
                        context,
                        R.string.credits_title_external_service_add,
                        "context.resources.getStr\u2026service_add\n            )"
                    )
                }
                "external_service_remove" -> {
                    context.resources.getString(
                        R.string.credits_title_external_service_remove,
                        item.extras.firstOrNull { credit -> credit.type == "external_reference" }?.value
                    )
                }
                "order_add" -> {
                    ResourceStrings.getStringOrThrow(context, R.string.credits_title_order_add, "context.resources.getStr\u2026.credits_title_order_add)")
                }
                "order_remove" -> {
                    context.resources.getString(
                        R.string.credits_title_order_remove,
                        item.extras.firstOrNull { credit -> credit.type == "order_reference" }?.value
                    )
                }
                "marketing_add" -> {
                    ResourceStrings.getStringOrThrow(context, R.string.credits_title_marketing_add, "context.resources.getStr\u2026dits_title_marketing_add)")
                }
                "referred_add" -> {
                    context.resources.getString(
                        R.string.credits_title_referred_add,
                        item.extras.firstOrNull { credit -> credit.type == "user_referrer_name" }?.value
                    )
                }
                "referred_by_add" -> {
                    context.resources.getString(
                        R.string.credits_title_referred_by_add,
                        item.extras.firstOrNull { credit -> credit.type == "user_name" }?.value
                    )
                }
                "coupon_add" -> {
                    ResourceStrings.getStringOrThrow(context, R.string.credits_title_coupon_add, "context.resources.getStr\u2026credits_title_coupon_add)")
                }
                "compensation_add" -> {
                    // Two placeholders are filled in order: the user name, then the amount, each
                    // from its own extra.
                    val userName = item.extras.firstOrNull { it.type == "user_name" }?.value
                    val amount = item.extras.firstOrNull { it.type == "amount" }?.value
                    context.resources.getString(
                        R.string.credits_title_compensation_add, userName, amount
                    )
                }
                "sac_restitution_add", "sac_claim_add", "sac_client_add" -> {
                    ResourceStrings.getStringOrThrow(context, R.string.credits_title_sac_velrevo, "context.resources.getStr\u2026redits_title_sac_velrevo)")
                }
                "sac_restitution_remove", "sac_claim_remove", "sac_client_remove" -> {
                    // The three remove codes share one template that shows only the amount extra.
                    val amount = item.extras.firstOrNull { it.type == "amount" }?.value
                    context.resources.getString(
                        R.string.credits_title_sac_remove_amount, amount
                    )
                }
                else -> item.messageCode
            }
            // Expired items use colour three and the others colour one; the expiration date below
            // follows the same rule.
            setTextColor(
                if (item.expired)
                    ContextColors.getColor(context, R.color.item_movement_color_three)
                else
                    ContextColors.getColor(context, R.color.item_movement_color_one)
            )
        }
        holder.binding.txvExpirationDate.apply {
            text = context.resources.getString(
                R.string.credits_title_expiration_date, DateHelper.instance.formatDate(item.expirationDate, "dd/MM/yyyy")
            )
            setTextColor(
                if (item.expired)
                    ContextColors.getColor(context, R.color.item_movement_color_three)
                else
                    ContextColors.getColor(context, R.color.item_movement_color_one)
            )
        }
        // For expired items, the red hex value is the colour argument for both the current and the
        // initial amount.
        if (item.expired) {
            val expiredColor = TextDrawableHelper.colorToHex(context, R.color.red_D0021B)
            TextViewUtils.setHtmlText(
                holder.binding.txvCurrentAmount,
                context.getString(R.string.title_status_credit_expired, expiredColor, PriceFormatter.format(item.currentAmount))
            )
            TextViewUtils.setHtmlText(
                holder.binding.txvInitialAmount,
                context.getString(R.string.title_initial_credit_amount, expiredColor, PriceFormatter.format(item.initialAmount))
            )
        } else {
            // This template takes two colours: black for the label, and green for the amount
            // unless currentAmount is exactly 0.0. For example, 0.0 stays black, while 12.5 turns
            // green.
            TextViewUtils.setHtmlText(
                holder.binding.txvCurrentAmount,
                holder.binding.txvCurrentAmount.resources.getString(
                    R.string.title_status_credit_available,
                    TextDrawableHelper.colorToHex(context, R.color.black),
                    TextDrawableHelper.colorToHex(context, if (item.currentAmount == 0.0) R.color.black else R.color.green_43BD98),
                    PriceFormatter.format(item.currentAmount)
                )
            )
            // Initial amounts of items that have not expired are drawn in dark grey.
            TextViewUtils.setHtmlText(
                holder.binding.txvInitialAmount,
                context.getString(R.string.title_initial_credit_amount, TextDrawableHelper.colorToHex(context, R.color.gray_2F2F2F), PriceFormatter.format(item.initialAmount))
            )
        }
    }

    /**
     * The holder keeps the binding so the bind code can reach the row's views directly; being
     * inner, it also holds a reference to the adapter.
     */
    inner class CreditsViewHolder(val binding: ItemMovementBinding) : RecyclerView.ViewHolder(binding.root)
}
