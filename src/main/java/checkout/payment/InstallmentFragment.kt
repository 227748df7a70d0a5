/*
 * Shows the chosen installment count and lets the user pick another from a single-choice dialog. A
 * card type from installmentsViewModel reaches CardTypeObserver, which asks cardViewModel for
 * installments. InstallmentsListObserver then loads them into singleChoiceDialog, and clicks on
 * txvInstallment open the dialog through InstallmentPickerListener. A selection updates the label
 * and calls onInstallmentSelected.
 */
package checkout.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.account3.FilterViewModel
import app.di.viewmodel.injectViewModel as getFragmentViewModel
import app.di.viewmodel.injectViewModel as getOwnerViewModel
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import app.json.hideKeyboardFromActivity
import app.presentation2.InstallmentsCreditCardViewModel
import app.util2.clicksFlow
import com.velrevo.R
import com.velrevo.presentation.models.common.Default
import io.reactivex.disposables.CompositeDisposable
import functions.RxFunctions
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_installment.*

class InstallmentFragment : Fragment() {

    // Internal so that CardTypeObserver can reach it; created under a lock on first use.
    internal val cardViewModel: InstallmentsCreditCardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getOwnerViewModel(null, InstallmentsCreditCardViewModel::class, null)
    }

    private val installmentsViewModel: FilterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getFragmentViewModel(null, FilterViewModel::class, null)
    }

    // Created once per fragment instance and reused each time the view is rebuilt.
    internal val singleChoiceDialog: SingleChoiceDialogFragment<Default> = SingleChoiceDialogFragment()

    private val disposables = CompositeDisposable()

    var onInstallmentSelected: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_installment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The click subscription is disposed only on detach, not when the view is destroyed.
    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        activity?.hideKeyboardFromActivity()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        singleChoiceDialog.setTitle(getString(R.string.general_select_option))
        // A null choice or id falls back to the label "1" and a count of 1.
        singleChoiceDialog.setOnSelected {
            txvInstallment.text = it?.title ?: "1"
            onInstallmentSelected?.invoke(it?.id?.toInt() ?: 1)
        }

        cardViewModel.installmentsLiveData.observe(viewLifecycleOwner, InstallmentsListObserver(this))

        installmentsViewModel.cardType.observe(viewLifecycleOwner, CardTypeObserver(this))

        val view = txvInstallment

        // throttleFirst passes the first click and drops the others for 1000 ms, so a double tap
        // opens the dialog once; errors go to ErrorConsumer.instance.
        disposables.add(
            view.clicksFlow().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(
                InstallmentPickerListener(this),
                ErrorConsumer.instance,
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_CONSUMER)
        )
    }
}
