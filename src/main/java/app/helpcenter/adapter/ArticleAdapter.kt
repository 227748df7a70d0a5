/*
 * Shows help-center articles as tappable rows and turns a throttled tap into a call to
 * onClickSection with the article's id and title. The list is filled from outside through the
 * public articles field. Each bind subscribes to the row's click stream and keeps that
 * subscription in a shared composite. ArticleClickAction reaches the callback back through the
 * holder's adapter reference.
 */
package app.helpcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import databinding.ItemHelpCenterZendeskOptionBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import app.presentation2.StackTraceLogger
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit

class ArticleAdapter(
    val onClickSection: (Long, String) -> Unit
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {
    val articles: MutableList<ArticleHelpCenter> = ArrayList()

    /**
     * Created on the first bind; it holds every click subscription made by onBindViewHolder.
     */
    private val disposables by lazy {
        b_2()
    }

    override fun getItemCount(): Int = articles.size
    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]

        holder.binding.titleOptionsHelpCenter.text = article.title
        // throttleFirst lets the first tap through and drops later taps for 500 ms: with taps at
        // 0, 200 and 600 ms, only 0 and 600 reach ArticleClickAction. Errors go to
        // StackTraceLogger, and the completion and subscription callbacks do nothing.
        disposables.add(
            holder.binding.optionHelpCenter.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    ArticleClickAction<Unit>(holder, article),
                    StackTraceLogger,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArticleViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_help_center_zendesk_option,
            parent,
            false
        )
    )

    inner class ArticleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemHelpCenterZendeskOptionBinding.bind(itemView)

        // Lets click actions reach the owning adapter.
        val adapter: ArticleAdapter
            get() = this@ArticleAdapter
    }
}
