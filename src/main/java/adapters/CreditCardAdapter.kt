/*
 * Lists credit cards, each with a brand icon and a last-four-digit label, and lets the host delete
 * one. swapCards replaces the list and redraws all rows. deleteMode decides on every bind whether
 * the delete button shows. A click on that button goes through CreditCardClickListener to
 * listener.onCardDelete with the card of that row.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.creditCard.CreditCardData
import databinding.ItemMyCardsBinding
import views.hide as gone
import views.show as visible

class CreditCardAdapter(val listener: OnCardActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var cards: MutableList<CreditCardData> = mutableListOf()
    /**
     * Read only during binding, so a change appears once rows are rebound, for instance by
     * swapCards.
     */
    var deleteMode: Boolean = false

    class CardViewHolder(val binding: ItemMyCardsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val numberText = binding.txvNumberCard
        val deleteButton = binding.imvDeleteCreditCard
    }

    fun swapCards(newCards: List<CreditCardData>) {
        cards = newCards.toMutableList()
        notifyDataSetChanged()
    }

    interface OnCardActionListener {
        fun onCardDelete(card: CreditCardData)
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CardViewHolder
        val card = cards[position]

        // Set both ways on each bind because holders are reused between positions.
        if (deleteMode) holder.deleteButton.visible()
        else holder.deleteButton.gone()

        // Type strings other than these six set no icon in this method.
        when(card.type) {
            "VISA" -> holder.binding.imvTypeCard.setImageResource(R.drawable.ic_visa_card)
            "MASTERCARD" -> holder.binding.imvTypeCard.setImageResource(R.drawable.ic_master_card)
            "AMEX" -> holder.binding.imvTypeCard.setImageResource(R.drawable.ic_american_express)
            "DISCOVER" -> holder.binding.imvTypeCard.setImageResource(R.drawable.ic_discover)
            "CODENSA" -> holder.binding.imvTypeCard.setImageResource(R.drawable.ic_codensa)
            "ELO" -> holder.binding.imvTypeCard.setImageResource(R.drawable.ic_elo)
        }

        // lastFour fills the format argument of the card-number string resource.
        holder.numberText.text = holder.itemView.context.getString(
            R.string.general_number_credit_card,
            card.lastFour
        )

        holder.deleteButton.setOnClickListener(CreditCardClickListener(this, card))
    }
}
