/*
 * Shows a bottom sheet with a horizontal list of substitutes for a sold-out product. When the view
 * is created, it asks the view model for recommendations keyed by the productId argument. It then
 * builds the adapter from the fragment arguments and a feature flag, and registers two observers.
 * SubstitutesStateObserver drives the loading overlay, the adapter data and the error alerts.
 * SubstituteProductObserver handles picks coming from the adapter. The adapter has to be assigned
 * before the state observer is registered, because that observer writes into it.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import app.presentation2.FeatureFlags
import app.product.SubstituteProductAdapter
import extensions.setTextValue as updateText
import widgets.showAlertMessage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R
import com.velrevo.presentation.models.SubstituteProductData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import garretro.GarreTroViewModel
import app.util.Event

class SubstitutesDialog : BottomSheetDialogFragment() {

    private val replacementViewModel by viewModel<GarreTroViewModel>()
    /**
     * Assigned in onViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var substitutesProductAdapter: SubstituteProductAdapter
    /**
     * This stays public next to the read-only substituteSelections, so code holding the dialog can
     * post selections directly.
     */
    val substituteSelection = MutableLiveData<Event<SubstituteProductData>>()
    val substituteSelections = substituteSelection as LiveData<Event<SubstituteProductData>>
    private val substituteUseCase by inject<ProductEventsTracker>()
    private val preferences by viewModel<FeatureFlags>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_products_substitute, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the lookup still runs, with product id 0.
        replacementViewModel.findRecommendedProductBy(arguments?.getLong("productId") ?: 0L)
        // If the name argument is absent, the title is formatted with an empty string.
        requireView().findViewById<AppCompatTextView>(R.id.txvNameProduct)!!.updateText(
                getString(R.string.title_you_are_replacing_this_product, arguments?.getString("nameSoldOutProduct") ?: ""))
        // Each value defaults to 0 when missing from the arguments. showPum captures the flag only
        // once, when the view is created.
        substitutesProductAdapter = SubstituteProductAdapter(
                storeId = arguments?.getLong("productId") ?: 0L,
                cartQuantity = arguments?.getInt("productQuantity") ?: 0,
                storeNavigationEventsDispatcher = substituteUseCase,
                showPum = preferences.isEnabled()
        )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rcvProductsSubstitute)!!
        // HORIZONTAL with reverseLayout false lays the substitutes out left to right in a single
        // row.
        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = substitutesProductAdapter

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked when it is recreated.
        replacementViewModel.productsToReplacementState.observe(viewLifecycleOwner, SubstitutesStateObserver(this))
        substitutesProductAdapter.substituteData.observe(viewLifecycleOwner, SubstituteProductObserver(this))
    }

    companion object {
        fun showError(dialog: SubstitutesDialog, message: String) {
            // If the dialog is detached, activity is null and no alert is shown; accepting the
            // alert runs DismissAction on this dialog.
            dialog.activity?.showAlertMessage(
                    message = message,
                    positiveButtonText = R.string.btn_accept,
                    positiveButtonAction = DismissAction(dialog)
            )
        }
    }
}
