/*
 * Binds the driver info component. inflate inflates the layout with the given parent and attach
 * flag, then resolves the name, the plate and the help button by id, throwing if any of them is
 * missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of component_driver_info: the driver's name and plate and the help button. */
class ComponentDriverInfoBinding(
    val root: View,
    val txvDriverName: MaterialTextView,
    val txvDriverPlate: MaterialTextView,
    val btnOpenHelp: AppCompatButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentDriverInfoBinding {
            // With attachToParent true this view is the parent, so the lookups below run over the
            // parent's whole tree.
            val view = inflater.inflate(R.layout.component_driver_info, parent, attachToParent)
            return ComponentDriverInfoBinding(
                view,
                view.findViewById(R.id.txvDriverName)!!,
                view.findViewById(R.id.txvDriverPlate)!!,
                view.findViewById(R.id.btnOpenHelp)!!
            )
        }
    }
}
