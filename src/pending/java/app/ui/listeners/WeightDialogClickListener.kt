/*
 * On each click, reads the feature flag from the component's featureFlagViewModel repository and
 * shows a VolumetryInfoDialog with that current value.
 */
package app.ui.listeners

import android.view.View
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent
import app.dialogs.VolumetryInfoDialog

internal class WeightDialogClickListener(private val component: BannerVolumetricWeightComponent) : View.OnClickListener {
    override fun onClick(view: View) {
        val feature = component.featureFlagViewModel.useCase.repository.isEnabled()
        VolumetryInfoDialog(component.context, feature).show()
    }
}
