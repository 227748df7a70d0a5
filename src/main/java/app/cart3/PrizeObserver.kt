/*
 * Stores each campaign prize value on the cart fragment. It fills and shows the prize component
 * when the value is present and hides it when the value is null.
 */
package app.cart3

import androidx.lifecycle.Observer
import app.views.isGone
import app.views.isVisible
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.presentation.views.components.PrizeObtainedComponent

class PrizeObserver(
    private val fragment: CartFragment
): Observer<Any?>  {
    override fun onChanged(value: Any?) {
        val data = value as CampaignPrizeData?
        fragment.campaignPrizeData = data
        if (data != null) {
            // The lookup goes through the fragment's view cache, and the !! needs the component to
            // be in the view, else it throws NullPointerException.
            fragment.findChildView<PrizeObtainedComponent>(R.id.cvPrizeObtainedComponent)!!.setData(data)
            fragment.findChildView<PrizeObtainedComponent>(R.id.cvPrizeObtainedComponent)!!.isVisible()
        } else {
            fragment.findChildView<PrizeObtainedComponent>(R.id.cvPrizeObtainedComponent)!!.isGone()
        }
    }
}
