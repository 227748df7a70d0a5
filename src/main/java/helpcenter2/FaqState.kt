/*
 * Result of loading the FAQ home data: the response, an error message, or nothing to show.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterHomeResponse

sealed class FaqState {
    data class Success(val response: FaqHelpCenterHomeResponse) : FaqState()
    data class Error(val error: String) : FaqState()
    object FaqEmpty : FaqState()
}
