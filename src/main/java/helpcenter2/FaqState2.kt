/*
 * States of a help-center FAQ request: loading, a loaded response, or an error message.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse

sealed class FaqState2 {
    object Loading : FaqState2()
    data class Success(val response: FaqHelpCenterOrderResponse) : FaqState2()
    data class Error(val error : String) : FaqState2()
}
