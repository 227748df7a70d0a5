package app.cancel.order

import helpcenter2.CategoryState
import io.reactivex.functions.Consumer

/**
 * Publishes a category stream error as CategoryState.CategoryError on
 * helpCenterCategoryProviderLiveData; a null message becomes "null".
 */
internal class CategoryErrorConsumer<T>(private val viewModel: HelpCenterViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
            viewModel.helpCenterCategoryProviderLiveData.value = CategoryState.CategoryError(error.message.toString())
    }
}
