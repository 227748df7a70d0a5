/*
 * Wraps the who-receives repository reached through the use case: the receiver name, phone, chosen
 * option and stage type are read and written there, while the picked list position is kept only in
 * this view model's selectionState. The set* helpers forward to the same repository calls under
 * other names.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.WhoReceiveUseCase

class WhoReceiveViewModel(whoReceiveUC: WhoReceiveUseCase) : ViewModel() {

    val whoReceive = whoReceiveUC

    fun getReceiverName(): String = whoReceive.whoReceiveRepository.getName()

    fun updateReceiver(name: String, phone: String) =
        whoReceive.whoReceiveRepository.setNameAndPhone(name, phone)

    fun selectOption(idReceived: Int) =
        whoReceive.whoReceiveRepository.setOptionSelected(idReceived)

    fun setStageType(stageType:String) =
        whoReceive.whoReceiveRepository.setStageType(stageType)

    fun getStageType() = whoReceive.whoReceiveRepository.getStageType()

    /** The who-receives option picked on the confirm-order screen (ObmeRoSelectionHandler). */
    val selectionState = ReceiverSelectionState()

    /**
     * The id must be a decimal integer string, since toInt() throws NumberFormatException
     * otherwise; for example "3" selects option 3.
     */
    fun setObmeRoId(id: String) = selectOption(id.toInt())

    fun setReceiverInfo(name: String, phone: String) = updateReceiver(name, phone)

    fun setReceiverPosition(position: Int) = selectionState.selectedOption.select(position)

    /** The picked option's place in the list; -1 while none is picked. */
    class ReceiverSelectionState {
        val selectedOption = SelectedPosition()
    }

    class SelectedPosition {
        var position = -1
            private set

        fun select(position: Int) {
            this.position = position
        }
    }

}
