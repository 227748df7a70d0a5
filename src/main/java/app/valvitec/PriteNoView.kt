package app.valvitec

import com.velrevo.domain.models.PriteNoDetail

/**
 * View driven by the kind-1 handler from PriteNoDetailObserver; showError takes resource ids for
 * the message and the button text.
 */
interface PriteNoView {
    fun showPriteNoDetail(priteNoDetail: PriteNoDetail)
    fun showErrorMessage(priteNoName: String)
    fun showMainChannel()
    fun showEmptyState()
    fun showError(
        message: Int,
        textButton: Int
    )
}
