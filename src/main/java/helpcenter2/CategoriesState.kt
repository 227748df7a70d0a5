/*
 * Result of loading the help-center categories: the category list, an error message, or nothing to
 * show.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter

sealed class CategoriesState {
    data class CategoriesSuccess(val listCategories: List<CategoryHelpCenter>) : CategoriesState()
    data class CategoriesError(val error: String) : CategoriesState()
    object CategoriesEmpty : CategoriesState()
}
