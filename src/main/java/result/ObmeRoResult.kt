/*
 * Sealed outcome: Success carrying the information, or an error given as an Int resource or a
 * message.
 */
package result

import com.velrevo.domain.models.obmeRo.InformationObmeRo

sealed class ObmeRoResult {
    data class Success(val information: InformationObmeRo) : ObmeRoResult()
    data class ErrorReturnResource(val resource: Int) : ObmeRoResult()
    data class ErrorReturnMessage(val message: String) : ObmeRoResult()
}
