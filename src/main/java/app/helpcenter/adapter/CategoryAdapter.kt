/*
 * Lists help-center categories as tappable rows and reports a throttled tap to onClickCategory
 * with the category id. It uses the same row layout and binding as the article list. Unlike that
 * adapter, its click action holds the callback itself, so the holder is a plain nested class with
 * no link back to the adapter.
 */
package app.helpcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import databinding.ItemHelpCenterZendeskOptionBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import app.presentation2.StackTraceLogger
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit

class CategoryAdapter(
    val onClickCategory: (Long) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    val categories: MutableList<CategoryHelpCenter> = ArrayList()

    private val disposables by lazy {
        b_2()
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.titleOptionsHelpCenter.text = category.name
        // The callback captured here is the one passed to the constructor. A second tap within 500
        // ms of an accepted one is dropped before CategoryClickAction sees it.
        disposables.add(
            holder.binding.optionHelpCenter.clicks()
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(
                    CategoryClickAction<Unit>(onClickCategory,category),
                    StackTraceLogger,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_help_center_zendesk_option,
            parent,
            false
        )
    )

    class CategoryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemHelpCenterZendeskOptionBinding.bind(itemView)
    }
}
