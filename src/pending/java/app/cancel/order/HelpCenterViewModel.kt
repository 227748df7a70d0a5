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

    init {
        helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.initialize()
    }
    fun endSession() {
        helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.endSession()
    }

    fun loadSections(categoryId: Long) {
        helpCenterZendeskSdkUC.run {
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
        helpCenterZendeskSdkUC.helpCenterZendeskSdkRepository.identifyUser(
            "${helpCenterZendeskSdkUC.getUserData().firstName} ${helpCenterZendeskSdkUC.getUserData().lastName}",
            userMail
        )
    }
}
