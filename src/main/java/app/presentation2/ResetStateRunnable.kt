package app.presentation2

import app.rx.Action
import app.util.Event
import uistate.StoreState

class ResetStateRunnable(val viewModel: CartState) : Action {
    override fun run() {
        // The store state is wrapped in Event so that it is delivered once.
        viewModel.storeStateEvents.value = Event(StoreState.Unavailable.instance)
    }
}
