/*
 * When the kind-1 detail step is cancelled, this removes the lifecycle owner's observers from
 * _priteNoState.
 */
package app.valvitec

import app.presentation2.PriteNoDetailViewModel
import app.process.ScreenEvent

class PriteNoDetailCancelHandler(val handler: PriteNoEventHandler, val event: ScreenEvent) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (handler.viewModel as PriteNoDetailViewModel)._priteNoState.removeObservers(handler.lifecycleOwner)
    }
}
