/*
 * Shows campaign prizes in a RecyclerView, one row per entry in the public prizes list, with
 * sponsor logo, a free delivery or discount title and description, a remaining-time label and a
 * progress ring. Callers fill prizes directly, and nothing in the adapter calls a notify method.
 * Each view holder subscribes once, at creation, to throttled clicks on two tap areas. All of
 * those subscriptions go into one shared disposables container, which is cleared when the adapter
 * detaches from its RecyclerView. A click looks up its prize by the holder's current adapter
 * position at click time, not by the item bound when the holder was made.
 */
package campaign.prizes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCampaignPrizeBinding
import app.extensions.clicks
import app.extensions.fromActionStringToInt
import app.extensions.getDiscountAmountTextOrDefault
import app.extensions.getPercentage
import app.extensions.secondsRemaining
import images.loadImage
import app.json.ErrorConsumer
import app.json.formatPrice
import app.ui.util.gone
import app.ui.util.visible
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.PrizeType
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as d_2
import java.util.concurrent.TimeUnit

class CampaignPrizeAdapter(
    private val onPrizeClick: (CampaignPrizeData, Int) -> Unit,
    private val onCircularGiftClick: (CampaignPrizeData, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data for every row. Position lookups in click handlers index into it, so it must
     * stay in step with what the RecyclerView has been told.
     */
    val prizes = mutableListOf<CampaignPrizeData>()
    /**
     * Holds the click subscriptions of every holder this adapter creates.
     */
    private val disposables = b_2()

    override fun getItemCount(): Int {
        return prizes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCampaignPrizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrizeViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns PrizeViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PrizeViewHolder).bind(prizes[position])
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear disposes all holder subscriptions but leaves the container usable, so holders
        // created after a later reattach can add to it again.
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class PrizeViewHolder(val binding: ItemCampaignPrizeBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            // Subscribed in init, not in bind, so a recycled holder keeps one subscription instead
            // of gaining one per bind. throttleFirst passes the first click and drops any others
            // within the next 500 ms.
            disposables.add(binding.vTappableArea.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(TappableClickConsumer(binding, this), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

            disposables.add(binding.vTappableGiftArea.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    // NO_POSITION means the holder has no current adapter position, for example
                    // after its item was removed, so the click is ignored rather than indexing
                    // prizes with -1.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val data = prizes[bindingAdapterPosition]
                        // The second argument is always true from this tap area.
                        onCircularGiftClick(data, true)
                    }
                }, ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        }

        /**
         * Click handler for the main tap area, reading the holder's position and action label when
         * the click arrives.
         */
        private inner class TappableClickConsumer<T>(
            private val binding: ItemCampaignPrizeBinding,
            private val holder: PrizeViewHolder
        ) : d_2<T> {

            override fun accept(t: T) {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val data = prizes[holder.bindingAdapterPosition]
                    onPrizeClick(
                        data,
                        binding.txvCampaignPrizeAction.text.toString().fromActionStringToInt(holder.binding.root.context)
                    )
                }
            }

        }

        fun bind(data: CampaignPrizeData) {
            with(binding) {
                // Header background, header icon, action label and progress colour are the same
                // for every prize, whatever its type.
                itemPrizeHeader.background =
                    root.context.getDrawable(R.drawable.bg_prize_header_participating)
                participatingHeaderImage.setImageDrawable(root.context.getDrawable(R.drawable.ic_item_participating_campaign))
                imvCampaignPrizeSponsor.loadImage(
                        url = data.logo,
                        placeholder = R.drawable.ic_sponsor_placeholder,
                        error = R.drawable.ic_sponsor_placeholder
                    )
                txvCampaignPrizeAction.text = root.context.getString(R.string.campaign_item_campaign_action_three)
                progressComponent.setInternalColor(root.context.getDrawable(R.drawable.bg_circle_blue_500))
                // The free delivery text is chosen only when prizeType equals
                // PrizeType.FREE_DELIVERY's type value. Every other value falls through to the
                // discount text.
                if (data.prizeType == PrizeType.FREE_DELIVERY.type) {
                    txvCampaignTitle.text = binding.root.context.getString(
                        R.string.campaign_item_campaign_title,
                        data.brand,
                        binding.root.context.getString(R.string.campaign_item_campaign_free_delivery_type)
                    )
                    txvCampaignPrizeBody.text = binding.root.context.getString(
                        R.string.campaign_item_campaign_free_delivery_description_participating,
                        data.minimumOrderAmount.formatPrice(),
                        data.brand
                    )
                }
                else {
                    txvCampaignTitle.text = binding.root.context.getString(
                        R.string.campaign_item_campaign_title,
                        data.brand,
                        binding.root.context.getString(R.string.campaign_item_campaign_discount_type)
                    )

                    // The amount text comes from the discount type and falls back to a default
                    // through getDiscountAmountTextOrDefault.
                    txvCampaignPrizeBody.text = binding.root.context.getString(
                        R.string.campaign_item_campaign_description,
                        data.brand,
                        data.discountType.getDiscountAmountTextOrDefault(data.discountAmount),
                        binding.root.context.getString(R.string.campaign_item_campaign_discount_type),
                        binding.root.context.getString(R.string.campaign_item_campaign_order_amount_description)
                    )
                }
                txvCampaignPrizeDueTime.text = data.endDate.secondsRemaining(binding.root.context)
                // Progress is the accumulated amount taken as a percentage of minimumOrderAmount,
                // converted to Int for the progress component.
                progressComponent.setProgress(
                    data.campaignAccumulatedAmount
                        .getPercentage(data.minimumOrderAmount)
                        .toInt())
                // The notification marker shows only for prizes not yet viewed. In that case the
                // row background is also set to white.
                if (data.isCampaignViewed) {
                    itemCampaignPrizeNotification.gone()
                } else {
                    itemCampaignPrizeNotification.visible()
                    root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(root.context, R.color.white))
                }
            }
        }
    }


}
