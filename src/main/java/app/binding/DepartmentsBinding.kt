/*
 * Holds typed references to the departments tab's views, which the constructor receives
 * ready-made. inflate creates the layout and hands the result to bind. bind finds each view by id
 * under it and passes them in constructor order, so its argument list must match the parameter
 * list position for position. The no-connection panel is bound by
 * LayoutNoInternetConnectionBinding.bind on the included view, so it arrives as a nested binding
 * rather than a plain view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.velrevo.R
import com.velrevo.presentation.views.components.ShoppingCartIconComponent
import databinding.LayoutNoInternetConnectionBinding

/**
 * View binding of fragment_departments: the store's departments tab with its header, search
 * launcher, shimmer and no-connection panel.
 */
class DepartmentsBinding(
    val root: View,
    val rcvDepartments: RecyclerView,
    val sfDepartments: ShimmerFrameLayout,
    val txvTitleDepartments: AppCompatTextView,
    val txvLaunchSearchDepartments: AppCompatTextView,
    val gpContainerLaunchSearch: Group,
    val imvSearchDepartments: AppCompatImageView,
    val mcGradientDepartments: MaterialCardView,
    val viewLaunchSearchDepartments: View,
    val imvBackDepartment: AppCompatImageView,
    val viewBackgroundGift: View,
    val viewToolbarFake: View,
    val viewFake: View,
    val cvCartIcon: ShoppingCartIconComponent,
    val mcvFading: MaterialCardView,
    val includeNoInternetConnection: LayoutNoInternetConnectionBinding
) {
    companion object {
        /**
         * Forwards parent and attachToParent straight to LayoutInflater and binds whatever view it
         * returns. With a parent and attachToParent false, the layout takes its layout_ attributes
         * from the parent but stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_departments, parent, attachToParent))

        /**
         * Usable on its own for a view inflated elsewhere. Any id not found below that view throws
         * NullPointerException through !!.
         */
        @JvmStatic
        fun bind(view: View) = DepartmentsBinding(
            view,
            view.findViewById(R.id.rcvDepartments)!!,
            view.findViewById(R.id.sfDepartments)!!,
            view.findViewById(R.id.txvTitleDepartments)!!,
            view.findViewById(R.id.txvLaunchSearchDepartments)!!,
            view.findViewById(R.id.gpContainerLaunchSearch)!!,
            view.findViewById(R.id.imvSearchDepartments)!!,
            view.findViewById(R.id.mcGradientDepartments)!!,
            view.findViewById(R.id.viewLaunchSearchDepartments)!!,
            view.findViewById(R.id.imvBackDepartment)!!,
            view.findViewById(R.id.viewBackgroundGift)!!,
            view.findViewById(R.id.viewToolbarFake)!!,
            view.findViewById(R.id.viewFake)!!,
            view.findViewById(R.id.cvCartIcon)!!,
            view.findViewById(R.id.mcvFading)!!,
            LayoutNoInternetConnectionBinding.bind(view.findViewById(R.id.includeNoInternetConnection)!!)
        )
    }
}
