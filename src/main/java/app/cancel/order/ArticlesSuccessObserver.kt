/*
 * Wraps the loaded list of CategoryHelpCenter items, imported here as ArticleExpandedModel, in
 * CategoriesSuccess. It sets that on the categories LiveData, which needs the main thread.
 */
package app.cancel.order

import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter as ArticleExpandedModel
import helpcenter2.CategoriesState
import io.reactivex.functions.Consumer

class ArticlesSuccessObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<List<ArticleExpandedModel>> {

    override fun accept(article: List<ArticleExpandedModel>) {
        viewModel.categoriesLiveData.value =
            CategoriesState.CategoriesSuccess(article)
    }
}
