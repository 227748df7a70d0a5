/*
 * Shows a home list that mixes a current-orders shortcut with store cards, and turns taps on them
 * into one-shot events. Each HomeItem's layout resource doubles as the view type, so
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills it. A tap on a store
 * card posts the tapped Store to storeLiveData. A tap on the shortcut posts the holder's current
 * NavigationEvent to stateLiveData. All holders put their subscriptions in one
 * CompositeDisposable, which is cleared when the adapter leaves its RecyclerView.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.StoreCardView
import app.util.Event
import bindings.ItemHomeCurrentOrderBinding
import com.velrevo.R
import com.velrevo.presentation.models.Store
import io.reactivex.disposables.CompositeDisposable
import orderstate.NavigationEvent

class HomeAdapter : ListAdapter<HomeItem, RecyclerView.ViewHolder>(HomeItemDiffCallback) {

    private val disposeBag = CompositeDisposable()
    private val storeLiveData = MutableLiveData<Event<Store>>()
    private val stateLiveData = MutableLiveData<Event<NavigationEvent>>()

    val stores: LiveData<Event<Store>> = storeLiveData
    val states: LiveData<Event<NavigationEvent>> = stateLiveData

    /** The tapped stores, each once. */
    val storeClicked: LiveData<Store> = stores.contents()

    /** Puts the stores in the list behind the current-orders shortcut, if one is shown. */
    fun updateStores(stores: List<Store>) {
        // Every CurrentOrders entry is kept and moved ahead of the new stores: [CurrentOrders(s),
        // StoreItem(a)] with stores [b, c] becomes [CurrentOrders(s), StoreItem(b), StoreItem(c)].
        submitList(currentList.filterIsInstance<HomeItem.CurrentOrders>() + stores.map { HomeItem.StoreItem(it) })
    }

    override fun getItemViewType(position: Int): Int = getItem(position).layoutRes

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreCardViewHolder) {
            val item = getItem(position)
            when (item) {
                is HomeItem.StoreItem -> {
                    holder.bind(item.store)
                    holder.observeClicks { storeLiveData.value = Event(item.store) }
                }
                else -> {}
            }
        } else if (holder is StoreViewHolder) {
            when (val item = getItem(position)) {
                is HomeItem.CurrentOrders -> {
                    // Only the field changes here, because the click subscription made in the
                    // holder's init reads it at tap time.
                    holder.state = item.state
                }
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_home_store_card) {
            val cardView = StoreCardView(parent.context)
            StoreCardViewHolder(cardView, disposeBag)
        } else {
            val item = LayoutInflater.from(parent.context).inflate(R.layout.item_home_current_order, parent, false)
            val view = ItemHomeCurrentOrderBinding(item as AppCompatTextView)
            StoreViewHolder(view.root, disposeBag) { stateLiveData.value = Event(it) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Unlike dispose, clear leaves the bag usable, so holders created after the adapter is
        // attached again can still add to it.
        disposeBag.clear()
    }

}
