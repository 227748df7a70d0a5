/*
 * Shows a checkout list that mixes section headers and selectable payment methods in one
 * RecyclerView. Each PaymentMethod's isHeader flag picks view type 0 (header) or 1 (method).
 * onCreateViewHolder turns that type into the matching holder, and onBindViewHolder fills it from
 * the same paymentMethods list, using countryCode for header badges and method labels. Selection
 * lives in each item's isSelected flag: getSelectedPaymentMethod reads it back, and setData swaps
 * the list and redraws every row.
 */
package app.payment2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.databinding.ItemHeaderPaymentMethodBinding
import com.velrevo.databinding.ItemPaymentMethodCheckoutBinding
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import images.loadImage
import app.ui.util.getPaymentMethodName
import views.hide
import views.show

class PaymentMethodAdapter(
    val listener: PaymentMethodSelectionListener,
    val countryCode: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position on every bind; assigning it directly skips the redraw that setData
     * triggers.
     */
    var paymentMethods: List<PaymentMethod> = ArrayList()

    interface PaymentMethodSelectionListener {
        // The callback carries no arguments, so a receiver can read the current choice through
        // getSelectedPaymentMethod.
        fun onPaymentMethodSelectionChanged()
    }

    override fun getItemCount() = paymentMethods.count()

    override fun getItemViewType(position: Int): Int {
        // Example: an item with isHeader true gets type 0 and is built as a HeaderViewHolder;
        // onCreateViewHolder treats any type other than 0 as a payment method row.
        return when (paymentMethods[position].isHeader) {
            true -> 0
            false -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both bindings are inflated on each call, but only the one matching viewType is wrapped
        // and returned.
        val headerBinding = ItemHeaderPaymentMethodBinding.inflate(
            LayoutInflater
                .from(parent.context),
            parent,
            false
        )

        val paymentMethodCheckoutBinding =
            ItemPaymentMethodCheckoutBinding.inflate(
                LayoutInflater
                    .from(parent.context),
                parent,
                false
            )
        return when (viewType) {
            0 -> HeaderViewHolder(headerBinding)
            else -> PaymentMethodViewHolder(paymentMethodCheckoutBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val header = holder.binding
            val headerType = paymentMethods[position]
            header.txvTitlePaymentMethod.text = headerType.title

            // check if it's the online payment to conditional show both groups
            when (headerType.id) {
                "Pago en l\u00ednea" -> {
                    header.groupImagesOnline.show()
                    // only if this order is made for a country with elo as a payment method
                    if (countryCode != "br") {
                        header.imvElo.hide()
                    } else {
                        header.imvElo.show()
                    }
                }
                else -> {
                    // Other headers hide both the image group and Elo, undoing whatever an earlier
                    // bind of this recycled view showed.
                    header.groupImagesOnline.hide()
                    header.imvElo.hide()
                }
            }
        } else if (holder is PaymentMethodViewHolder) {
            val paymentHolder = holder.binding
            val paymentMethod = paymentMethods[position]
            val context = holder.itemView.context
            val paymentMethodId = paymentMethod.id

            when {
                paymentMethod.isCreditCard -> {
                    // An unrecognised card type falls back to the placeholder icon; when there is
                    // no card info or no type, the image is not set here.
                    paymentMethod.creditCardInfo?.type?.let { type ->
                        paymentHolder.imvPaymentMethod.setImageResource(
                            when (type) {
                                "VISA" -> R.drawable.ic_visa
                                "AMEX" -> R.drawable.ic_american_express
                                "DISCOVER" -> R.drawable.ic_discover
                                "MASTERCARD" -> R.drawable.ic_mastercard
                                "CODENSA" -> R.drawable.ic_codensa
                                "ELO" -> R.drawable.ic_elo
                                else -> R.drawable.ic_placeholder_credit_card
                            }
                        )
                    }
                    // Fills the format string with the card type and last four digits from
                    // creditCardInfo.
                    paymentHolder.txvPaymentMethod.text =
                        context.getString(
                            R.string.general_credit_card_text,
                            paymentMethod.creditCardInfo?.type,
                            paymentMethod.creditCardInfo?.lastFour
                        )
                }
                else -> {
                    // A non-empty image URL takes priority. Otherwise the icon comes from the id,
                    // and any id not listed below gets the cash icon.
                    if (!paymentMethod.image.isNullOrEmpty()) {
                        paymentHolder.imvPaymentMethod.loadImage(
                            imageUrl = paymentMethod.image
                        )
                    } else {
                        paymentHolder.imvPaymentMethod.setImageResource(
                            when (paymentMethodId) {
                                "Efectivo" -> R.drawable.ic_cash_paymment_summary
                                "Tarjeta de cr\u00e9dito" -> R.drawable.ic_credit_card
                                "D\u00e9bito - PSE" -> R.drawable.ic_pse
                                "Dat\u00e1fono",
                                "Dat\u00e1fono - Sodexo" -> R.drawable.ic_terminal
                                else -> R.drawable.ic_cash_paymment_summary
                            }
                        )
                    }
                    // The label is built from the id, the item's title and countryCode by
                    // getPaymentMethodName, not taken from the title directly.
                    paymentHolder.txvPaymentMethod.text = paymentMethodId.getPaymentMethodName(
                        resources = holder.itemView.resources,
                        paymentMethodName = paymentMethod.title,
                        countryCode = countryCode
                    )
                }
            }

            // The background is set in both cases so a recycled row never keeps the selected
            // outline of an earlier item.
            if (paymentMethod.isSelected) {
                paymentHolder.cnlContainerPaymentMethod.setBackgroundResource(
                    R.drawable.shape_rectangle_corner_stroke_blue
                )
            } else {
                paymentHolder.cnlContainerPaymentMethod.setBackgroundResource(
                    R.drawable.shape_rectangle_corner_white
                )
            }

            // A new listener is built on each bind, tied to this holder and the item just bound.
            holder.itemView.setOnClickListener(
                PaymentMethodClickListener(
                    holder,
                    paymentMethod
                )
            )
        }
    }

    fun getSelectedPaymentMethod(): PaymentMethod? {
        // Returns the first item with isSelected set, or null when nothing is selected or the list
        // is empty.
        return paymentMethods.find { it.isSelected }
    }

    /** Replaces the whole list and redraws it. */
    fun setData(items: List<PaymentMethod>) {
        // Keeps the caller's list reference as is, without copying it.
        paymentMethods = items
        notifyDataSetChanged()
    }

    inner class PaymentMethodViewHolder(val binding: ItemPaymentMethodCheckoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Gives code that holds only this view holder access to the owning adapter.
         */
        val adapter get() = this@PaymentMethodAdapter
    }

    inner class HeaderViewHolder(val binding: ItemHeaderPaymentMethodBinding) :
        RecyclerView.ViewHolder(binding.root)

}
