/*
 * Sets the given icon's visibility and returns the component's child view with the given id, which
 * the banner observer casts to TextView.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.presentation.views.components.CartBannerFreeDeliveryComponent

internal object CartIconHelper {
    fun setIconVisibility(
        icon: AppCompatImageView,
        viewName: String,
        visibility: Int,
        component: CartBannerFreeDeliveryComponent,
        viewId: Int
    ): View {
        icon.visibility = visibility
        // The !! throws NullPointerException when no child has this id.
        return component.findViewById(viewId)!!
    }
}
