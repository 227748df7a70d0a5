/*
 * Reports a failed load as CategoriesError on the view model's categories LiveData, carrying the
 * throwable's message, or "null" when it has none.
 */
package app.cancel.order

import helpcenter2.CategoriesState
import io.reactivex.functions.Consumer

class ArticlesErrorObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        viewModel.categoriesLiveData.value = CategoriesState.CategoriesError(throwable.message.toString())
    }
}
