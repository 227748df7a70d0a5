/*
 * Sealed outcome for options: Empty, Success with the option list, or an error as an Int resource
 * or message.
 */
package result

import com.velrevo.presentation.models.OptionObmeRo

sealed class OptionsResult {
    object Empty : OptionsResult()
    data class Success(val options: List<OptionObmeRo>) : OptionsResult()
    data class ErrorReturnResource(val resource: Int) : OptionsResult()
    data class ErrorReturnMessage(val message: String) : OptionsResult()
}
