/*
 * Binds a department list item. inflate passes the inflated view to bind, which can also be called
 * on any view already inflated from this layout; it throws if either id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of item_department: the department's image and name.
 */
class ItemDepartmentBinding(
    val root: View,
    val imvDepartment: AppCompatImageView,
    val txvDepartmentName: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_department, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ItemDepartmentBinding(
            view,
            view.findViewById(R.id.imvDepartment)!!,
            view.findViewById(R.id.txvDepartmentName)!!
        )
    }
}
