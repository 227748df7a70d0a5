/*
 * Hand-written binding for the PSE payment screen: the constructor looks up every view once from
 * the given root and keeps it in a field. The companion inflates the layout and builds the binding
 * in one step. The included error screen is wrapped in its own DeliveryBinding.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R

/** Binding of activity_payment_method_pse: the PSE payer form, its bank and the load error screen. */
class ActivityPaymentMethodPseBinding(val root: View) {
    /**
     * Every lookup uses !!, so a root without one of these ids fails with a NullPointerException
     * when the binding is built, not later when the field is used.
     */
    val tbPaymentMethodPse: MaterialToolbar = root.findViewById(R.id.tbPaymentMethodPse)!!
    val rgrpTypeCustomerPse: RadioGroup = root.findViewById(R.id.rgrpTypeCustomerPse)!!
    val groupDataPeoplePse: View = root.findViewById(R.id.groupDataPeoplePse)!!
    val groupDataCompanyPse: View = root.findViewById(R.id.groupDataCompanyPse)!!
    val tilNamePeoplePse: TextInputLayout = root.findViewById(R.id.tilNamePeoplePse)!!
    val tieNamePeoplePse: TextInputEditText = root.findViewById(R.id.tieNamePeoplePse)!!
    val personTypeView: TextView = root.findViewById(R.id.personTypeView)!!
    val tvSelectedIdentityPersonDocument: TextView = root.findViewById(R.id.tvSelectedIdentityPersonDocument)!!
    val tilIdentityNumberPersonPse: TextInputLayout = root.findViewById(R.id.tilIdentityNumberPersonPse)!!
    val tieIdentityNumberPersonPse: TextInputEditText = root.findViewById(R.id.tieIdentityNumberPersonPse)!!
    val tilNameCompanyPse: TextInputLayout = root.findViewById(R.id.tilNameCompanyPse)!!
    val tieNameCompanyPse: TextInputEditText = root.findViewById(R.id.tieNameCompanyPse)!!
    val companyTypeView: TextView = root.findViewById(R.id.companyTypeView)!!
    val tvSelectedIdentityCompanyDocument: TextView = root.findViewById(R.id.tvSelectedIdentityCompanyDocument)!!
    val tilIdentityNumberCompanyPse: TextInputLayout = root.findViewById(R.id.tilIdentityNumberCompanyPse)!!
    val tieIdentityNumberCompanyPse: TextInputEditText = root.findViewById(R.id.tieIdentityNumberCompanyPse)!!
    val txvBankName: TextView = root.findViewById(R.id.txvBankName)!!
    val btnContinuePse: AppCompatButton = root.findViewById(R.id.btnContinuePse)!!
    /**
     * bind casts the included view to ConstraintLayout, so the included layout's root must be one.
     */
    val layoutErrorInclude: DeliveryBinding = DeliveryBinding.bind(root.findViewById(R.id.layoutErrorInclude)!!)

    companion object {
        // JvmStatic lets Java call inflate on the class itself. No parent is passed, so the root's
        // layout_ attributes are not applied until the root is added to one.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityPaymentMethodPseBinding(inflater.inflate(R.layout.activity_payment_method_pse, null, false))
    }
}
