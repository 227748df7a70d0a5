/*
 * Drives help-center browsing through a Zendesk SDK repository. Categories, one category,
 * sections, articles and one article each get their own MutableLiveData of states. Construction
 * initializes the repository, and endSession ends its session. Every load subscribes to a
 * repository stream, reports a state on subscribe, then success or error, and keeps the
 * subscription with addDisposable. No schedulers are applied in this class, so threads are those
 * of the repository streams.
 */
package app.cancel.order

import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.HelpCenterZendeskSdkDependencies
import app.viewmodel.DisposableViewModel
import helpcenter2.ArticleState
import helpcenter2.ArticlesState
import helpcenter2.CategoriesState
import helpcenter2.CategoryState
import helpcenter2.SectionState

class HelpCenterViewModel(
    val helpCenterCategoriesProviderLiveData: MutableLiveData<CategoriesState>,
    val helpCenterCategoryProviderLiveData: MutableLiveData<CategoryState>,
    val helpCenterSectionsProviderLiveData: MutableLiveData<SectionState>,
    val helpCenterArticlesProviderLiveData: MutableLiveData<ArticlesState>,
    val helpCenterArticleProviderLiveData: MutableLiveData<ArticleState>,
    private val helpCenterZendeskSdkUC: HelpCenterZendeskSdkDependencies
) : DisposableViewModel() {

    /**
     * These getters return the same MutableLiveData objects as the constructor properties, so
     * callers can still write to them.
     */
    val categoriesLiveData get() = helpCenterCategoriesProviderLiveData
    val categoryLiveData get() = helpCenterCategoryProviderLiveData
    val sectionsLiveData get() = helpCenterSectionsProviderLiveData
    val articlesLiveData get() = helpCenterArticlesProviderLiveData
    val articleLiveData get() = helpCenterArticleProviderLiveData

    init {
        // This runs once per instance, before any load method can be called.
        helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.initialize()
    }
    fun endSession() {
        helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.endSession()
    }

    fun loadSections(categoryId: Long) {
        helpCenterZendeskSdkUC.run {
            // Sections use inline lambdas, with Loading posted from the subscribing thread.
            addDisposable(helpCenterZendeskSdkRepository.getSections(categoryId).doOnSubscribe {
                helpCenterSectionsProviderLiveData.postValue(SectionState.Loading)
            }.subscribe({ sections ->

                helpCenterSectionsProviderLiveData.value = (SectionState.Success(sections))

            }) { error ->
                helpCenterSectionsProviderLiveData.value = (SectionState.Error(error.message.toString()))
            })
        }
    }

    fun identifyUser(userMail: String) {
        // getUserData is called twice. With first name "A" and last name "B", the name is "A B". A
        // null user or a missing part prints as "null", giving "null null" in the worst case.
        helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.identifyUser(
            "${helpCenterZendeskSdkUC.getUserData()?.firstName} ${helpCenterZendeskSdkUC.getUserData()?.lastName}",
            userMail
        )
    }

    fun loadCategories() {
        addDisposable(helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.getCategories()
            .doOnSubscribe(ArticlesLoadingObserver(this))
            .subscribe(ArticlesSuccessObserver(this), ArticlesErrorObserver(this)))
    }

    fun loadCategory(categoryId: Long) {
        // CategoryLoadingConsumer posts CategoryEmpty as the loading state, and success and error
        // land in helpCenterCategoryProviderLiveData.
        addDisposable(helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.getCategory(categoryId)
            .doOnSubscribe(CategoryLoadingConsumer(this))
            .subscribe(CategoryListConsumer(this), CategoryErrorConsumer(this)))
    }

    fun loadArticles(sectionId: Long) {
        // Success and failure are written to helpCenterArticlesProviderLiveData by
        // ArticlesListConsumer and ArticleErrorConsumer.
        addDisposable(helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.getArticles(sectionId)
            .doOnSubscribe(ArticleFeedbackLoadingObserver(this))
            .subscribe(ArticlesListConsumer(this), ArticleErrorConsumer(this)))
    }

    fun loadArticle(articleId: Long) {
        addDisposable(helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.getArticle(articleId)
            .doOnSubscribe(ArticleDetailLoadingObserver(this))
            .subscribe(ArticleDetailSuccessObserver(this), ArticleDetailErrorObserver(this)))
    }
}
