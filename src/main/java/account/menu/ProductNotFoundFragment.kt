/*
 * Shows a not-found screen. The subtitle and button text come from string resource ids passed as
 * arguments. Toolbar navigation and the action button get click listeners. Views are looked up
 * through a lazily created cache, which is cleared when the view is destroyed.
 */
package account.menu

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

class ProductNotFoundFragment : Fragment(R.layout.fragment_product_detail_not_found) {

    /**
     * Stays null until the first lookup creates the map.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops references to destroyed views, so a later view is looked up afresh.
        viewCache?.clear()
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.txvProductNotFoundSubTitle) as MaterialTextView).text =
            getString(arguments?.getInt("titleError", 0) ?: defaultCode)
        (findCachedViewById(R.id.btnProductNotFoundAction) as AppCompatButton).text =
            getString(arguments?.getInt("titleButton", 0) ?: defaultCode)
        (findCachedViewById(R.id.mtProductNotFound) as MaterialToolbar)
            .setNavigationOnClickListener(FinishActivityClickListener(this))
        (findCachedViewById(R.id.btnProductNotFoundAction) as AppCompatButton)
            .setOnClickListener(CloseButtonClickListener(this))
    }

    // Looks a view up once and keeps it until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A cached null counts as a miss, so an id not found in the layout is searched again on
        // every call.
        var found = cache[id]
        if (found == null) {
            // Before a view exists, this returns null and caches nothing.
            val root = getView() ?: return null
            found = root.findViewById(id)
            cache[id] = found
        }
        return found
    }

    /**
     * Single-method callback that a host can assign through listener.
     */
    interface ProductNotFoundListener {
        fun onAction()
    }

    companion object {
        /**
         * Used as the resource id only when the fragment has no arguments at all. A missing key
         * already yields 0 from getInt.
         */
        const val defaultCode = 0
    }

    var listener: ProductNotFoundListener? = null
}
