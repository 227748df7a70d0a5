/*
 * Publishes a loaded category as CategoryState.CategorySuccess on the help-center view model's
 * category LiveData.
 */
package app.cancel.order

import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import helpcenter2.CategoryState
import io.reactivex.functions.Consumer

internal class CategoryListConsumer<T>(private val viewModel: HelpCenterViewModel) : Consumer<T> {
    override fun accept(t: T) {
        // The cast throws ClassCastException if t is not a CategoryHelpCenter.
        viewModel.helpCenterCategoryProviderLiveData.value = CategoryState.CategorySuccess(t as CategoryHelpCenter)
    }
}
