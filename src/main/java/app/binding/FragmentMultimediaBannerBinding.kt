/*
 * Keeps typed references to the banner detail screen's views, including an embeddable media player
 * and a product list. inflate creates the layout and passes it to bind. bind looks each id up
 * under the given view and passes the results to the constructor by position, so a new view needs
 * a parameter and a lookup in the same place.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.EmbeddableMediaPlayer
import com.velrevo.presentation.views.components.ShoppingCartIconComponent

/**
 * View binding of fragment_multimedia_banner: the video banner's player, its texts, the products
 * list and the header buttons.
 */
class FragmentMultimediaBannerBinding(
    val root: View,
    val bannerDetailContainer: ViewGroup,
    val cvEmbeddableMediaPlayerBanner: EmbeddableMediaPlayer,
    val cvCartIconMultimediaBanner: ShoppingCartIconComponent,
    val imvSearchMultimediaBanner: AppCompatImageView,
    val btnBack: AppCompatImageView,
    val txvSubTitleBannerDetail: AppCompatTextView,
    val llContainerInfoBanner: LinearLayout,
    val spaceContentBannerDetail: Space,
    val txvDescriptionBannerDetail: MaterialTextView,
    val txvViewMoreBannerDetail: AppCompatTextView,
    val rcvBannerDetail: RecyclerView
) {
    companion object {
        /**
         * parent and attachToParent are forwarded to LayoutInflater, and bind works on the view it
         * returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_multimedia_banner, parent, attachToParent))

        /**
         * Any id missing under view throws NullPointerException at its !!. A view whose class
         * differs from the parameter type fails with ClassCastException, for example if
         * bannerDetailContainer were not a ViewGroup.
         */
        @JvmStatic
        fun bind(view: View) = FragmentMultimediaBannerBinding(
            view,
            view.findViewById(R.id.bannerDetailContainer)!!,
            view.findViewById(R.id.cvEmbeddableMediaPlayerBanner)!!,
            view.findViewById(R.id.cvCartIconMultimediaBanner)!!,
            view.findViewById(R.id.imvSearchMultimediaBanner)!!,
            view.findViewById(R.id.btnBack)!!,
            view.findViewById(R.id.txvSubTitleBannerDetail)!!,
            view.findViewById(R.id.llContainerInfoBanner)!!,
            view.findViewById(R.id.spaceContentBannerDetail)!!,
            view.findViewById(R.id.txvDescriptionBannerDetail)!!,
            view.findViewById(R.id.txvViewMoreBannerDetail)!!,
            view.findViewById(R.id.rcvBannerDetail)!!
        )
    }
}
