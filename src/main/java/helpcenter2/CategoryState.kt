/*
 * Result of loading one help-center category: the category, an error message, or nothing to show.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter

sealed class CategoryState {
    data class CategorySuccess(val category: CategoryHelpCenter) : CategoryState()
    data class CategoryError(val error: String) : CategoryState()
    object CategoryEmpty : CategoryState()
}
