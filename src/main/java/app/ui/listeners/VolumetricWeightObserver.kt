/*
 * Sets the free-delivery progress bar from observed volumetry and weight sums, showing the larger
 * of the two scores, or 0 for a null value.
 */
package app.ui.listeners

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent

internal class VolumetricWeightObserver<T>(private val component: BannerVolumetricWeightComponent) : Observer<T> {
    override fun onChanged(sumPair: T?) {
        (sumPair as QuerySumVolumetryWeight?)?.let {
            // Each score is 95 minus the percentage still missing from its limit, which is
            // minVolumetricWeight for volumetry and maxVolumetricWeight for weight. A sum equal to
            // its limit scores 95 and a sum of 0 scores -5, and the larger score is truncated by
            // toInt.
            val volumetryPoints = 95 - ((component.minVolumetricWeight - it.volumetry) / component.minVolumetricWeight * 100)
            val weightPoints = 95 - ((component.maxVolumetricWeight - it.weight) / component.maxVolumetricWeight * 100)
            component.findViewById<ProgressBar>(R.id.pb_freeDelivery)!!.progress = if (volumetryPoints > weightPoints) volumetryPoints.toInt() else weightPoints.toInt()
        } ?: run { component.findViewById<ProgressBar>(R.id.pb_freeDelivery)!!.progress = 0 }
    }
}
