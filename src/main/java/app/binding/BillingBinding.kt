/*
 * Collects the billing screen's views from a root view when the binding is constructed. The views
 * form two parallel sets, one for a person and one for a company, each with a name field, a
 * selected-document label and a document-number field. Every lookup ends in !!, so an id absent
 * from the layout throws NullPointerException as soon as the binding is built. A view of a
 * different class fails with ClassCastException where it is assigned to its typed property.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R

/** Binding of activity_billing: who the invoice is made out to, a person or a company, with their document. */
class BillingBinding(val root: View) {
    val tbBilling: MaterialToolbar = root.findViewById(R.id.tbBilling)!!
    val tvOneStep: TextView = root.findViewById(R.id.tvOneStep)!!
    val rgrpTypeCustomer: RadioGroup = root.findViewById(R.id.rgrpTypeCustomer)!!
    val tilNamePeople: TextInputLayout = root.findViewById(R.id.tilNamePeople)!!
    val tieNamePeople: TextInputEditText = root.findViewById(R.id.tieNamePeople)!!
    val tvSelectedIdentityDocument: TextView = root.findViewById(R.id.tvSelectedIdentityDocument)!!
    val tilPersonalIdentityNumber: TextInputLayout = root.findViewById(R.id.tilPersonalIdentityNumber)!!
    val tiePersonalIdentityNumber: TextInputEditText = root.findViewById(R.id.tiePersonalIdentityNumber)!!
    val tilNameCompany: TextInputLayout = root.findViewById(R.id.tilNameCompany)!!
    val tieNameCompany: TextInputEditText = root.findViewById(R.id.tieNameCompany)!!
    val tvSelectedCompanyDocument: TextView = root.findViewById(R.id.tvSelectedCompanyDocument)!!
    val tilCompanyIdentityNumber: TextInputLayout = root.findViewById(R.id.tilCompanyIdentityNumber)!!
    val tieCompanyIdentityNumber: TextInputEditText = root.findViewById(R.id.tieCompanyIdentityNumber)!!
    val btnSaveBilling: AppCompatButton = root.findViewById(R.id.btnSaveBilling)!!

    companion object {
        /**
         * Inflates with a null parent and no attaching. The returned binding's root is the
         * layout's own top view and sits in no hierarchy yet.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = BillingBinding(inflater.inflate(R.layout.activity_billing, null, false))
    }
}
