/*
 * Looks up the add-card screen's views once, when an instance is built from its root, and keeps
 * them as read-only properties. inflate creates the layout without a parent and wraps it. Each
 * findViewById result is forced with !!, so a missing id throws NullPointerException during
 * construction.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R

/** Binding of activity_add_credit_card: the card, its holder and the holder's document. */
class AddCreditCardBinding(val root: View) {
    val tbAddCreditCard: MaterialToolbar = root.findViewById(R.id.tbAddCreditCard)!!
    val edtCardNumber: TextInputEditText = root.findViewById(R.id.edtCardNumber)!!
    val edtCardHolder: TextInputEditText = root.findViewById(R.id.edtCardHolder)!!
    val edtExpirationDate: TextInputEditText = root.findViewById(R.id.edtExpirationDate)!!
    val edtSecurityCode: TextInputEditText = root.findViewById(R.id.edtSecurityCode)!!
    val tvSelectionDocumentType: TextView = root.findViewById(R.id.tvSelectionDocumentType)!!
    val tilDocumentNumber: TextInputLayout = root.findViewById(R.id.tilDocumentNumber)!!
    val edtDocumentNumber: TextInputEditText = root.findViewById(R.id.edtDocumentNumber)!!
    val btnSaveCreditCard: AppCompatButton = root.findViewById(R.id.btnSaveCreditCard)!!

    companion object {
        /**
         * No parent is passed, so no parent supplies the root's layout_ attributes. The view stays
         * detached, and the caller decides where it goes.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = AddCreditCardBinding(inflater.inflate(R.layout.activity_add_credit_card, null, false))
    }
}
