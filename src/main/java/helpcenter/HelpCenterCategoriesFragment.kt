/*
 * Shows the list of help center categories. onCreateView builds the view binding by hand, attaches
 * an adapter whose clicks open a category screen, and starts loading categories through the view
 * model. The binding must exist before setupUI runs, because setupUI dereferences it with !!. The
 * categories LiveData passes its latest state to CategoriesObserver when observation begins.
 * Destroying the view clears the binding and ends the view model session.
 */
package helpcenter

import app.helpcenter.adapter.CategoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListTitleBinding
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cancel.order.HelpCenterViewModel
import views.ViewLookup

class HelpCenterCategoriesFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any !! read outside that window throws.
     */
    private var binding: ListTitleBinding? = null

    /**
     * Built on first access and tied to the fragment instance, so the same adapter stays in use
     * when the view is recreated, and CategoriesObserver fills it.
     */
    val adapter by lazy {
        CategoryAdapter(
            onClickCategory = ::openCategory
        )
    }

    private val viewModel: HelpCenterViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_help_center_categories_list, container, false)
        // A missing child view fails with the resource name of the view that was not found
        val itemList = ViewLookup.findChildView(rootView, R.id.rcvAllCategories) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rcvAllCategories))
        val titleText = ViewLookup.findChildView(rootView, R.id.txvTitleCategory) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txvTitleCategory))
        binding = ListTitleBinding(
            rootView as ConstraintLayout,
            itemList,
            titleText

        )
        binding!!.titleText.text =
            requireContext().getString(R.string.help_center_frequent_questions_title_category)
        setupUI()
        viewModel.identifyUser("")
        viewModel.loadCategories()
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, CategoriesObserver(this))
        return binding!!.listLayout
    }

    private fun openCategory(categoryId: Long) {
        activity?.apply {
            supportFragmentManager?.apply {
                beginTransaction().apply {
                    // The container id comes from this fragment's arguments and falls back to 0
                    // when there are none. The category screen is added on top instead of
                    // replacing this one, and the back stack entry lets back return here.
                    add(
                        arguments?.getInt("fragmentContainer") ?: 0,
                        HelpCenterCategoryFragment.newInstance(categoryId, String()),
                        null
                    )
                    addToBackStack(HelpCenterCategoryFragment::class.simpleName)
                    commit()
                }
            }
        }
    }

    private fun setupUI() = with(binding!!.itemList) {
        layoutManager = LinearLayoutManager(requireContext())
        setHasFixedSize(true)
        adapter = this@HelpCenterCategoriesFragment.adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The session ends on every view teardown, which pairs it with the identifyUser call made
        // in each onCreateView.
        viewModel.endSession()
    }
}
