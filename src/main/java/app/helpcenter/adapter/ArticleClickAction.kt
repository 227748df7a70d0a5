/*
 * An Rx consumer that, on each tap, calls the owning adapter's onClickSection, found through the
 * holder, with the article's id and title.
 */
package app.helpcenter.adapter

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import io.reactivex.functions.Consumer as d_2

class ArticleClickAction<T>(
    val holder: ArticleAdapter.ArticleViewHolder,
    val article: ArticleHelpCenter
) : d_2<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.onClickSection.invoke(article.id, article.title)
    }
}
