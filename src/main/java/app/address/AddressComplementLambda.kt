/*
 * Shows the title of the chosen address complement in the input fragment's complement label,
 * looking the view up on each call.
 */
package app.address

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import com.velrevo.presentation.models.common.Default

internal class AddressComplementLambda(
    private val fragment: AddressInputFragment,
) : (Default?) -> Unit {

    /** Muestra el complemento de dirección seleccionado */
    override fun invoke(addressComplement: Default?) {
        val btnAddAddressComplement: AppCompatTextView = fragment.requireView().findViewById(
            R.id.txvAddressComplement
        )!!
        // A null complement sets the text to null, clearing the label.
        btnAddAddressComplement.text = addressComplement?.title
    }
}
