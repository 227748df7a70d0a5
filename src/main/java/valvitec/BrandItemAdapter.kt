/*
 * Shows ShelfItem rows in a RecyclerView, with the caller filling the mutable items list. Each
 * item's getType picks the view type, and onCreateViewHolder builds a header holder for type 0 and
 * a product holder for anything else. Product holders share the listener, the flags and one
 * disposable container.
 */
package valvitec

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.department.product.ItemBinder
import app.department.product.ProductViewHolder
import app.department.product.ShelfViewHolder

import com.velrevo.R

import io.reactivex.disposables.CompositeDisposable as b_2

class BrandItemAdapter(
    var listener: BrandListener,
    val isCompact: Boolean,
    val isEditable: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every product holder gets this container, so clearing it on detach ends all their
     * subscriptions while leaving it usable if the adapter is attached again.
     */
    val disposables = b_2()
    val items: MutableList<ShelfItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // A ShelfTitle returns type 0. Other rows get a product holder whose lambda casts
            // items[position] to ProductItem, so that lambda must only be called for product
            // positions.
            0 -> ShelfViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            )
            else -> ProductViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false),
                listener,
                disposables,
                isCompact,
                isEditable,
                { position -> (items[position] as ShelfItem.ProductItem).product }
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that do not implement ItemBinder are left unbound.
        if (holder is ItemBinder) {
            holder.bind(items[position])
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        disposables.clear()
    }
}
