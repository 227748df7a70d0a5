/*
 * Holds typed references to the featured home tab's views, which the constructor receives already
 * found. inflate creates the layout and passes the returned view to bind. bind calls findViewById
 * once per id and supplies the results positionally, so adding a view means adding a constructor
 * parameter and a lookup at the same position. Each lookup ends in !!, so a missing id throws
 * NullPointerException before any instance exists, and a view of a different class throws
 * ClassCastException at its argument. The no-connection panel is wrapped by
 * LayoutNoInternetConnectionBinding.bind, so its views are reached through that nested binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerComponent
import com.velrevo.presentation.views.components.BrandsListComponent
import com.velrevo.presentation.views.components.DotIndicator
import com.velrevo.presentation.views.components.NextAvailableSlotComponent
import com.velrevo.presentation.views.components.SectionHeaderComponent
import com.velrevo.presentation.views.components.ShoppingCartIconComponent
import com.velrevo.presentation.views.components.channels.ChannelsComponent
import databinding.LayoutNoInternetConnectionBinding

/**
 * View binding of fragment_featured, the store home tab: header with the store's name, colours and
 * next delivery, search launcher, banners, channels, brand rooms, departments and the "always" products.
 */
class FragmentFeaturedBinding(
    val root: View,
    val featuredMotionLayout: MotionLayout,
    val viewBackground: View,
    val viewToolbarFake: View,
    val viewGradient: View,
    val mcvFading: MaterialCardView,
    val imvBackFeatured: AppCompatImageView,
    val imvStoreType: AppCompatImageView,
    val txvStoreTitle: AppCompatTextView,
    val txvStoreTitleMini: AppCompatTextView,
    val txvDeliveryIn: AppCompatTextView,
    val txvLaunchSearch: AppCompatTextView,
    val gpContainerLaunchSearch: Group,
    val gpContainerSearchViews: Group,
    val viewBackgroundGift: View,
    val imvGiftHome: AppCompatImageView,
    val cvDotIndicator: DotIndicator,
    val cvShoppingCart: ShoppingCartIconComponent,
    val nsvFeatured: NestedScrollView,
    val componentNextTime: NextAvailableSlotComponent,
    val bannerComponent: BannerComponent,
    val cvChannelComponent: ChannelsComponent,
    val priteNoComponent: BrandsListComponent,
    val rcvDepartments: RecyclerView,
    val shcAlwaysProducts: SectionHeaderComponent,
    val rvAlwaysProducts: RecyclerView,
    val clContainerShimmerFeatured: ShimmerFrameLayout,
    val includeNoInternetConnection: LayoutNoInternetConnectionBinding
) {
    companion object {
        /**
         * Forwards parent and attachToParent unchanged to LayoutInflater. The view it returns is
         * both what bind searches and what becomes root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_featured, parent, attachToParent))

        /**
         * Usable on a view inflated elsewhere. findViewById checks the view and all its
         * descendants, so each id may sit at any depth under it. If the same id appears twice, the
         * first match in the search order is returned.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFeaturedBinding(
            view,
            view.findViewById(R.id.featuredMotionLayout)!!,
            view.findViewById(R.id.viewBackground)!!,
            view.findViewById(R.id.viewToolbarFake)!!,
            view.findViewById(R.id.viewGradient)!!,
            view.findViewById(R.id.mcvFading)!!,
            view.findViewById(R.id.imvBackFeatured)!!,
            view.findViewById(R.id.imvStoreType)!!,
            view.findViewById(R.id.txvStoreTitle)!!,
            view.findViewById(R.id.txvStoreTitleMini)!!,
            view.findViewById(R.id.txvDeliveryIn)!!,
            view.findViewById(R.id.txvLaunchSearch)!!,
            view.findViewById(R.id.gpContainerLaunchSearch)!!,
            view.findViewById(R.id.gpContainerSearchViews)!!,
            view.findViewById(R.id.viewBackgroundGift)!!,
            view.findViewById(R.id.imvGiftHome)!!,
            view.findViewById(R.id.cvDotIndicator)!!,
            view.findViewById(R.id.cvShoppingCart)!!,
            view.findViewById(R.id.nsvFeatured)!!,
            view.findViewById(R.id.componentNextTime)!!,
            view.findViewById(R.id.bannerComponent)!!,
            view.findViewById(R.id.cvChannelComponent)!!,
            view.findViewById(R.id.priteNoComponent)!!,
            view.findViewById(R.id.rcvDepartments)!!,
            view.findViewById(R.id.shcAlwaysProducts)!!,
            view.findViewById(R.id.rvAlwaysProducts)!!,
            view.findViewById(R.id.clContainerShimmerFeatured)!!,
            LayoutNoInternetConnectionBinding.bind(view.findViewById(R.id.includeNoInternetConnection)!!)
        )
    }
}
