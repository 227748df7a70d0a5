/*
 * States for loading a PriteNo detail, including one outcome that carries only a name for search.
 */
package app.state

import com.velrevo.domain.models.PriteNoDetail

sealed class PriteNoState {
    object Loading: PriteNoState()
    /**
     * Both fields are Int values, not text.
     */
    data class Error(
        val message: Int,
        val textButton: Int
    ): PriteNoState()
    data class Success(
        val priteNoDetail: PriteNoDetail
    ): PriteNoState()
    data class RedirectToSearch(val priteNoName: String): PriteNoState()
}
