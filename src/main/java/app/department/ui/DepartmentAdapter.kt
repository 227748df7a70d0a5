/*
 * Shows departments in a RecyclerView and reports taps as Event-wrapped DepartmentModel values in
 * selection. Callers fill departments directly. Each bind sets the name and image and subscribes
 * to the row's clicks. All click subscriptions share one CompositeDisposable, which is cleared
 * when the adapter is detached from its RecyclerView.
 */
package app.department.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemDepartmentBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import images.loadImage
import app.json.ErrorConsumer
import app.util.Event
import com.velrevo.R
import com.velrevo.presentation.models.DepartmentModel
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

internal class DepartmentAdapter : RecyclerView.Adapter<DepartmentAdapter.ViewHolder>() {
    /**
     * This list is filled from outside, and RecyclerView redraws rows only after a matching notify
     * call on the adapter.
     */
    internal val departments = ArrayList<DepartmentModel>()
    internal val selection = MutableLiveData<Event<DepartmentModel>>()
    /**
     * lazy creates the container on the first bind.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun getItemCount(): Int = departments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val department = departments[position]

        holder.apply {
            binding.txvDepartmentName.text = department.name
            // The same placeholder is shown while loading and when loading fails.
            binding.imvDepartment.loadImage(imageUrl = department.image, placeHolderDrawableRes = R.drawable.ic_product_placeholder, errorDrawableRes = R.drawable.ic_product_placeholder)

            // throttleFirst passes the first click and drops the rest for 1000 ms, so taps at 0,
            // 400 and 1200 ms yield selections at 0 and 1200.
            disposables.add(itemView.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(DepartmentClickConsumer(holder, department), ErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemDepartmentBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear disposes the click subscriptions but leaves the container usable if the adapter is
        // attached again.
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The holder is inner so that DepartmentClickConsumer can reach the adapter's selection
     * through it.
     */
    inner class ViewHolder(val binding: ItemDepartmentBinding) : RecyclerView.ViewHolder(binding.root) {
        // The adapter this holder belongs to
        val adapter: DepartmentAdapter
            get() = this@DepartmentAdapter
    }

}
