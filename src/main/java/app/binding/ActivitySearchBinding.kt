/*
 * Hand-written view binding for the search screen. bind looks up each view by id once on the root
 * and groups the sort modal, the service-error panel and the loading overlay into nested holders.
 * inflate creates the layout and then binds it. Callers keep the instance and reach the views
 * through its fields.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/**
 * View binding of activity_search: the search field, its suggestions, the results grid, the
 * no-results panel and the sort, service-error and loading parts that the search observers reach.
 */
class ActivitySearchBinding(
    val root: View,
    val edtSearchField: AppCompatEditText,
    val rcvItemsSearch: RecyclerView,
    val rcvProductsFound: RecyclerView,
    val clProductsNotFound: View,
    val gpSearchTitles: Group,
    val txvSortBy: AppCompatTextView,
    val txvResultsCount: AppCompatTextView,
    val pbSearchProducts: View,
    val modalSortBy: SortBy,
    val relativeLayoutShadowSortBy: View,
    val viewServiceErrorLayout: ServiceError,
    val lyLoading: Loading
) {
    /**
     * The sort modal's root and each of its options are separate lookups on the screen's root
     * view.
     */
    class SortBy(val root: View, val lnlGreaterSavings: View, val lnlRelevance: View, val lnlLowestPrice: View, val lnlHighestPrice: View)
    /**
     * The retry button is looked up as btnRetry from the screen root, not from inside the error
     * layout.
     */
    class ServiceError(val root: View, val retryButton: View)
    /**
     * Only the loading container is kept.
     */
    class Loading(val cnlLoading: View)

    companion object {
        /**
         * The layout is inflated with no parent and attachToRoot false, so the XML root's layout_
         * attributes are not applied until a caller adds the view to a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_search, null, false))

        /**
         * Every lookup ends in !!, so a missing id makes bind throw NullPointerException instead
         * of returning a partial binding.
         */
        @JvmStatic
        fun bind(view: View) = ActivitySearchBinding(
            view,
            view.findViewById(R.id.edtSearchField)!!,
            view.findViewById(R.id.rcvItemsSearch)!!,
            view.findViewById(R.id.rcvProductsFound)!!,
            view.findViewById(R.id.clProductsNotFound)!!,
            view.findViewById(R.id.gpSearchTitles)!!,
            view.findViewById(R.id.txvSortBy)!!,
            view.findViewById(R.id.txvResultsCount)!!,
            view.findViewById(R.id.pbSearchProducts)!!,
            SortBy(view.findViewById(R.id.modalSortBy)!!, view.findViewById(R.id.lnlGreaterSavings)!!, view.findViewById(R.id.lnlRelevance)!!,
                view.findViewById(R.id.lnlLowestPrice)!!, view.findViewById(R.id.lnlHighestPrice)!!),
            view.findViewById(R.id.relativeLayoutShadowSortBy)!!,
            ServiceError(view.findViewById(R.id.viewServiceErrorLayout)!!, view.findViewById(R.id.btnRetry)!!),
            Loading(view.findViewById(R.id.cnlLoading)!!)
        )
    }
}
