/*
 * Store-only version of the home list: every row is a store card, and a tap posts the tapped Store
 * as a one-shot event on storeLiveData. All holders put their subscriptions in one shared
 * CompositeDisposable, which is cleared when the adapter detaches.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.StoreCardView
import app.util.Event
import com.velrevo.presentation.models.Store
import io.reactivex.disposables.CompositeDisposable
import android.view.ViewGroup

class StoreListAdapter : ListAdapter<Store, RecyclerView.ViewHolder>(StoreDiffCallback) {

    private val disposeBag = CompositeDisposable()
    private val storeLiveData = MutableLiveData<Event<Store>>()

    val stores: LiveData<Event<Store>> = storeLiveData

    /** The tapped stores, each once. */
    val storeClicked: LiveData<Store> = stores.contents()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only StoreCardViewHolder, whatever the
        // view type.
        val viewHolder = holder as StoreCardViewHolder
        // A null item is skipped, which leaves the row unbound.
        getItem(position)?.let { store ->
            viewHolder.bind(store)
            viewHolder.observeClicks { storeLiveData.value = Event(store) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardView = StoreCardView(parent.context)
        return StoreCardViewHolder(cardView, disposeBag)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        disposeBag.clear()
    }
}
