/*
 * On subscription, posts CategoryState.CategoryEmpty as the category's starting state; postValue
 * works from any thread.
 */
package app.cancel.order

import helpcenter2.CategoryState
import io.reactivex.functions.Consumer

internal class CategoryLoadingConsumer<T>(private val viewModel: HelpCenterViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.helpCenterCategoryProviderLiveData.postValue(CategoryState.CategoryEmpty)
    }
}
