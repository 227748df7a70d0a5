/*
 * Shows prizes as cards and moves the selection to a single available prize when one is clicked.
 * Binding paints each card from its prize. Sold-out prizes get a white card with the sold-out
 * overlay and label. Available ones hide both and turn blue when isChecked. Card clicks, throttled
 * to 300 ms, run PrizeSelectedConsumer, which rewrites the isChecked flags, redraws the list and
 * publishes the choice through selectedPrizeData. Observers read that choice from the read-only
 * selectedPrize. Click subscriptions gather in bus until the adapter is detached.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.ProductPrizeModel
import com.jakewharton.rxbinding3.view.clicks
import views.hide as gone
import views.ViewVisibility
import views.show as visible
import images.loadImage
import io.reactivex.disposables.CompositeDisposable as b_2
import java.util.concurrent.TimeUnit

class PrizeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class PrizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter: PrizeAdapter
        init { adapter = this@PrizeAdapter }
    }

    /**
     * The isChecked flags on these items hold the selection state that binding reads and
     * PrizeSelectedConsumer rewrites.
     */
    val prizes = mutableListOf<ProductPrizeModel>()
    private val bus by lazy { b_2() }
    val selectedPrizeData = MutableLiveData<ProductPrizeModel>()
    /**
     * Read-only view of selectedPrizeData for observers.
     */
    val selectedPrize: LiveData<ProductPrizeModel> get() = selectedPrizeData

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes every click subscription added during binding and keeps bus usable if the
        // adapter is attached again.
        bus.clear()
    }

    override fun getItemCount(): Int =
        prizes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PrizeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_prize, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PrizeViewHolder
        val prize = prizes[position]
        holder.adapter.run {
            with (holder.itemView) {
                if (prize.available) {
                    ViewVisibility.invisible(findViewById<View>(R.id.viewPrizeSoldOut)!!)
                    findViewById<AppCompatTextView>(R.id.txvAvailablePrize)!!.gone()
                    // Only available prizes can show the checked color; an unavailable prize stays
                    // white even when flagged.
                    if (prize.isChecked) {
                        val blue = androidx.core.content.ContextCompat.getColor(context, R.color.blue500)
                        findViewById<CardView>(R.id.cardContainerPrize)!!.setCardBackgroundColor(blue)
                    } else {
                        val white = androidx.core.content.ContextCompat.getColor(context, R.color.white)
                        findViewById<CardView>(R.id.cardContainerPrize)!!.setCardBackgroundColor(white)
                    }
                } else {
                    val white = androidx.core.content.ContextCompat.getColor(context, R.color.white)
                    findViewById<CardView>(R.id.cardContainerPrize)!!.setCardBackgroundColor(white)
                    findViewById<View>(R.id.viewPrizeSoldOut)!!.visible()
                    findViewById<AppCompatTextView>(R.id.txvAvailablePrize)!!.visible()
                }

                // A null name leaves the title as it was last bound.
                prize.name?.let { findViewById<AppCompatTextView>(R.id.txvPrizeTitle)!!.text = it }
                findViewById<AppCompatImageView>(R.id.imvPrize)!!.loadImage(url = prize.imageMediumUrl)

                // throttleFirst lets the first click through and ignores any others within 300 ms.
                bus.add(findViewById<CardView>(R.id.cardPrize)!!.clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(
                        PrizeSelectedConsumer(holder, prize),
                        app.json.ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
            }
        }
    }
}
