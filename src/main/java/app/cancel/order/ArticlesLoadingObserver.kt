/*
 * Posts CategoriesEmpty to the categories LiveData at subscription time. Because it uses
 * postValue, it works from whatever thread subscribes.
 */
package app.cancel.order

import helpcenter2.CategoriesState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ArticlesLoadingObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        viewModel.categoriesLiveData.postValue(
            CategoriesState.CategoriesEmpty
        )
    }
}
