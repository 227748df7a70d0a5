/*
 * Shows one help center category and its sections. newInstance stores the category and order ids
 * in the arguments. onCreateView builds the binding, installs a section adapter that carries the
 * order id and the analytics tracker, requests the category, and observes both category and
 * section states. The section load is not started here: CategoryStateObserver triggers it once the
 * category succeeds or fails, and SectionsObserver then puts the results into the adapter.
 */
package helpcenter

import app.helpcenter.adapter.SectionAdapter
import app.analytics.events.HelpTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListTitleAltBinding
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cancel.order.HelpCenterViewModel
import views.ViewLookup

class HelpCenterCategoryFragment : Fragment() {
    companion object {
        /**
         * Arguments are the only route for the ids into this fragment; a fragment created without
         * them reads category id 0.
         */
        fun newInstance(categoryId: Long, orderId: String): HelpCenterCategoryFragment {
            return HelpCenterCategoryFragment().apply {
                arguments = Bundle().apply {
                    putLong("categoryId", categoryId)
                    putString("orderId", orderId)
                }
            }
        }
    }

    /**
     * Public because CategoryStateObserver writes the title through it; it is valid only while the
     * view exists.
     */
    var binding: ListTitleAltBinding? = null
    private val analytics: HelpTracker by inject()

    val adapter by lazy {

        // Read only when the adapter is first accessed, so the arguments must already be set by
        // then.
        val orderId = arguments?.getString("orderId")?:""
        SectionAdapter(
            orderId = orderId,
            helpCenterZendeskEventsDispatcher = analytics
        )
    }

    val viewModel: HelpCenterViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_help_center_category, container, false)
        // A missing child view fails with the resource name of the view that was not found
        val itemList = ViewLookup.findChildView(rootView, R.id.rcvOptionsCategory) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rcvOptionsCategory))
        val titleText = ViewLookup.findChildView(rootView, R.id.txvTitleCategory) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txvTitleCategory))
        binding = ListTitleAltBinding(
            rootView as ConstraintLayout,
            itemList,
            titleText
        )
        setupUI()
        viewModel.identifyUser("")
        viewModel.loadCategory(arguments?.getLong("categoryId") ?: 0L)
        viewModel.categoryLiveData.observe(viewLifecycleOwner, CategoryStateObserver(this))
        viewModel.sectionsLiveData.observe(viewLifecycleOwner, SectionsObserver(this))
        return binding!!.listLayout
    }

    private fun setupUI() = with(binding!!.itemList) {
        layoutManager = LinearLayoutManager(requireContext())
        setHasFixedSize(true)
        adapter = this@HelpCenterCategoryFragment.adapter
    }

    /**
     * Unlike the categories list, this screen ends the session only when the fragment itself is
     * destroyed, not on each view teardown. Both callbacks clear the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        viewModel.endSession()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
