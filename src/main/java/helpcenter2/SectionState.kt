/*
 * States of a help-center sections request: a loaded section list, an error message, or loading.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter

sealed class SectionState {
    data class Success(val sections: List<SectionHelpCenter>) : SectionState()
    data class Error(val error : String) : SectionState()
    object Loading : SectionState()
}
