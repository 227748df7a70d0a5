/*
 * Shows each campaign prize as a card and turns taps on it into callbacks. Binding fills the card
 * from the entry of prizes at that position. It first resets the header and progress ring to
 * defaults, then branches on whether the prize is free delivery or is shown as a discount. Each
 * view holder subscribes once, when created, to throttled clicks on its two tap areas and adds
 * those subscriptions to the adapter's shared composite, which is cleared when the adapter leaves
 * its RecyclerView. The prize tap reports an action index read back from the action text that
 * binding wrote.
 */
package campaign.prizes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCampaignPrizeBinding
import campaign.prizes.ui.BindingContextHelper.contextOf
import campaign.prizes.ui.BindingStringHelper.stringOf
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.PrizeType
import io.reactivex.disposables.CompositeDisposable
import extensions.actionIndex
import com.jakewharton.rxbinding3.view.clicks
import extensions.formatDiscount
import extensions.formatEndDate
import functions.RxFunctions
import app.json.ErrorConsumer
import helpers.formatPrice
import java.util.concurrent.TimeUnit
import images.loadImage
import views.hide
import views.show

/**
 * RecyclerView adapter for displaying campaign prizes
 */

class AlraVoAdapter(
    private val onPrizeClick: (CampaignPrizeData, Int) -> Unit,
    private val onCircularGiftClick: (CampaignPrizeData, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position both in binding and in click handling; the adapter never notifies itself of
     * changes, so whoever edits this list must keep the RecyclerView informed for positions to
     * line up.
     */
    val prizes = mutableListOf<CampaignPrizeData>()
    /**
     * Shared by every view holder: each one adds two click subscriptions here when it is created.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Throttle window in milliseconds for both tap areas: throttleFirst passes the first click
        // and drops the rest for 500 ms, so taps at 0, 200 and 600 ms deliver only those at 0 and
        // 600.
        private const val DELAY = 500L
    }

    override fun getItemCount(): Int = prizes.size

    @Suppress("LongMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder cast below holds because onCreateViewHolder only ever creates
        // PrizeViewHolder.
        val prize = prizes[position]

        (holder as PrizeViewHolder).binding.apply {
            imvCampaignPrizeSponsor.loadImage(
                url = prize.logo,
                placeholder = R.drawable.ic_sponsor_placeholder,
                error = R.drawable.ic_sponsor_placeholder,
            )

            // These defaults are written on every bind because a recycled card may still carry a
            // previous prize's state.
            itemPrizeHeader.background =
                root.context.getDrawable(R.drawable.bg_prize_header_not_participating)
            participatingHeaderImage.setImageDrawable(
                root.context.getDrawable(R.drawable.ic_item_not_participating_campaign)
            )
            // The action text is also what the prize-tap handler turns into an index, so this
            // default is the value a free-delivery prize reports.
            txvCampaignPrizeAction.text =
                root.context.getString(R.string.campaign_item_campaign_action_one)
            progressComponent.setInternalColor(
                root.context.getDrawable(R.drawable.bg_circle_blue_800)
            )
            // Undoes the discount branch's ring changes; the outer ring's track keeps the default
            // colour.
            progressComponent.binding.apply {
                zeroProgress.show()
                circularProgress.trackColor = circularProgressOut.trackColor
                shadow.background =
                    progressComponent.context.getDrawable(R.drawable.bg_circle_black_10)
            }

            // Only an exact match with the free-delivery type takes this branch; any other prize
            // type, including an unrecognised one, is shown as a discount.
            if (prize.prizeType == PrizeType.FREE_DELIVERY.type) {
                // contextOf and stringOf both resolve through root.context; their string argument
                // does not change the result.
                txvCampaignTitle.text = contextOf("binding.root").getString(
                    R.string.campaign_item_campaign_title,
                    prize.brand,
                    stringOf("binding.root", R.string.campaign_item_campaign_free_delivery_type)
                )
                txvCampaignPrizeBody.text = contextOf("binding.root").getString(
                    R.string.campaign_item_campaign_free_delivery_description,
                    prize.minimumOrderAmount.formatPrice(),
                    prize.brand
                )
            } else {
                txvCampaignTitle.text = contextOf("binding.root").getString(
                    R.string.campaign_item_campaign_title,
                    prize.brand,
                    stringOf("binding.root", R.string.campaign_item_campaign_discount_type)
                )
                txvCampaignPrizeAction.text =
                    root.context.getString(R.string.campaign_item_campaign_action_one)
                txvCampaignPrizeBody.text = contextOf("binding.root").getString(
                    R.string.campaign_item_campaign_description,
                    prize.brand,
                    prize.discountType.formatDiscount(prize.discountAmount),
                    stringOf("binding.root", R.string.campaign_item_campaign_discount_type),
                    stringOf(
                        "binding.root",
                        R.string.campaign_item_campaign_order_amount_description
                    )
                )
                // This overrides the action text set earlier, so a discount prize ends with the
                // second action and its tap reports that action's index.
                txvCampaignPrizeAction.text =
                    root.context.getString(R.string.campaign_item_campaign_action_two)
                // These progress view changes are made only in the discount branch; the defaults
                // above undo them for a free-delivery prize bound later into a recycled view.
                progressComponent.binding.apply {
                    zeroProgress.hide()
                    circularProgress.apply {
                        // A transparent track hides the inner ring's background circle; the reset
                        // before the branch copies the outer ring's track colour back.
                        setTrackColor(
                            ContextCompat.getColor(
                                progressComponent.context,
                                R.color.transparent
                            )
                        )
                    }
                    // With elevation and translationZ at zero, the shadow, blue background and
                    // both rings cast no elevation shadow and draw in the layout's child order.
                    shadow.elevation = 0f
                    viewBgBlue.translationZ = 0f
                    circularProgress.translationZ = 0f
                    circularProgressOut.translationZ = 0f
                    shadow.background =
                        progressComponent.context.getDrawable(R.drawable.bg_circle_blue_800)
                }
            }

            // Set after the branch, so both prize types show the end date.
            txvCampaignPrizeDueTime.text = prize.endDate.formatEndDate(root.context)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        PrizeViewHolder(
            ItemCampaignPrizeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Clearing disposes every current click subscription, and the composite keeps accepting
     * subscriptions added to it later.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class PrizeViewHolder(val binding: ItemCampaignPrizeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Subscribed once per holder rather than per bind, so the handler looks up the prize
            // by the holder's position at click time instead of capturing one; errors go to
            // ErrorConsumer, while completion and subscription callbacks do nothing.
            disposables.add(
                binding.vTappableArea.clicks().throttleFirst(
                    DELAY,
                    TimeUnit.MILLISECONDS
                )
                    .subscribe({
                        // NO_POSITION means the holder is not bound to an item, for example after
                        // a removal, so the click is dropped instead of indexing prizes with -1.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) onPrizeClick(
                            prizes[bindingAdapterPosition],
                            binding.txvCampaignPrizeAction.text.toString().actionIndex(binding.root.context)
                        )
                    }, ErrorConsumer, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER)
            )

            // Once disposables is cleared on detach, both subscriptions of this holder stop; only
            // holders created afterwards subscribe again.
            disposables.add(
                binding.vTappableGiftArea.clicks().throttleFirst(
                    DELAY,
                    TimeUnit.MILLISECONDS
                )
                    .subscribe({
                        // The gift tap always passes false as the flag.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) onCircularGiftClick(
                            prizes[bindingAdapterPosition],
                            false
                        )
                    }, ErrorConsumer, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER)
            )
        }
    }
}
