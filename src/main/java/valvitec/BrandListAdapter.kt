/*
 * Shows brands as cards, each with a circular logo, a tinted colour layer and a name, and reports
 * taps through the onBrandClick function property. Brand ids serve as stable ids. Each bind swaps
 * the holder's previous click subscription in the shared container for a throttled one.
 * BrandClickAction reads the position only when a tap arrives. Detaching clears every
 * subscription.
 */
package valvitec

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.domain.models.priteno.Brand

import com.jakewharton.rxbinding3.view.clicks
import app.util2.BundleBuilder.fromHexToColorInt

import images.loadImage

import java.util.concurrent.TimeUnit

import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable

import app.json.ErrorConsumer

import io.reactivex.internal.functions.Functions as a_2

class BrandListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val brands = mutableListOf<Brand>()
    val disposables: b_2 = b_2()

    /**
     * Starts as a no-op, so taps before a callback is assigned do nothing.
     */
    var onBrandClick: (Long, Int) -> Unit = NoOpBrandClick

    init {
        // With stable ids on, getItemId ties each row to its brand id, so the brands list must not
        // hold duplicate ids.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = this.brands.size

    override fun getItemId(position: Int): Long = this.brands[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardView = LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
        return BrandViewHolder(cardView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates BrandViewHolder, so this cast holds.
        holder as BrandViewHolder
        val brand = this.brands[position]
        with(holder.itemView) {
            // The placeholder is used both while loading and on error. The colour filter below
            // only reaches the layer with id background, and only when the view's background is a
            // LayerDrawable.
            findViewById<AppCompatImageView>(R.id.imvCenterCircle)!!.loadImage(
                url = brand.logoPath,
                placeholder = R.drawable.ic_default_placeholder,
                error = R.drawable.ic_default_placeholder,
                cornerRadius = 2,
                circleCrop = true
            )
            (findViewById<AppCompatImageView>(R.id.imvBrandColor)!!.background as? LayerDrawable)
                ?.findDrawableByLayerId(R.id.background)
                ?.setColorFilter(
                    PorterDuffColorFilter(
                        brand.color.fromHexToColorInt(Color.DKGRAY),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            findViewById<MaterialTextView>(R.id.txvBrandName)!!.text = brand.name
            // CompositeDisposable.remove disposes the old subscription, so a recycled holder stops
            // firing for its previous brand and the container does not grow with each rebind.
            holder.clickDisposable?.let { disposables.remove(it) }
            // Ignore repeated taps within 500 ms
            disposables.add(
                this.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        BrandClickAction<Unit>(holder, brand),
                        ErrorConsumer,
                        a_2.EMPTY_ACTION,
                        a_2.emptyConsumer()
                    )
                    .also { holder.clickDisposable = it }
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Ignores both the brand id and the position.
     */
    private object NoOpBrandClick : (Long, Int) -> Unit {
        override fun invoke(p1: Long, p2: Int) {
        }
    }

    /**
     * This is an inner class so that its adapter getter can give BrandClickAction the enclosing
     * adapter. clickDisposable holds the subscription from the latest bind.
     */
    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clickDisposable: Disposable? = null
        val adapter: BrandListAdapter
            get() = this@BrandListAdapter
    }

}
