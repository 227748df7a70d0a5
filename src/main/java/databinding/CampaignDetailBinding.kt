/*
 * Binds the campaign detail fragment's views by id. bind does the lookups and throws a
 * NullPointerException at the first missing one. inflate delegates to bind after inflating with
 * the caller's parent and attach flag.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent

/**
 * View binding of fragment_campaign_detail: the campaign's header, its progress and prize ring,
 * the terms link and the list of the campaign's products.
 */
class CampaignDetailBinding(
    val root: View,
    val ibtnClosePrizeDialog: AppCompatImageButton,
    val txtCampaignDetailTitle: AppCompatTextView,
    val txtCampaignDetailDescription: AppCompatTextView,
    val pgbCampaignProgress: ProgressBar,
    val vTappableGiftArea: View,
    val txtCampaignDetailTermAndConditions: AppCompatTextView,
    val rcvProductsWithTag: RecyclerView,
    val cvCampaignVolumetricWeightDetail: BannerVolumetricWeightComponent
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CampaignDetailBinding(
            view,
            view.findViewById(R.id.ibtnClosePrizeDialog)!!,
            view.findViewById(R.id.txtCampaignDetailTitle)!!,
            view.findViewById(R.id.txtCampaignDetailDescription)!!,
            view.findViewById(R.id.pgbCampaignProgress)!!,
            view.findViewById(R.id.vTappableGiftArea)!!,
            view.findViewById(R.id.txtCampaignDetailTermAndConditions)!!,
            view.findViewById(R.id.rcvProductsWithTag)!!,
            view.findViewById(R.id.cvCampaignVolumetricWeightDetail)!!
        )

        /**
         * When attachToParent is true, LayoutInflater returns the parent rather than the inflated
         * layout, so bind then searches the parent's whole tree for these ids.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_campaign_detail, parent, attachToParent))
    }
}
