/*
 * Binds a product banner's image, subtitle, content text and product list. inflate creates the
 * view and hands it to bind, so both paths share one lookup. bind alone serves a view that is
 * already inflated.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/**
 * View binding of fragment_product_banner: a product-set banner's image, texts and products list.
 */
class ProductBannerBinding(
    val root: View,
    val imvBannerProducts: AppCompatImageView,
    val txvSubtitleBannerProducts: AppCompatTextView,
    val txvContentBannerProducts: AppCompatTextView,
    val rcvProductsBanner: RecyclerView
) {
    companion object {
        /**
         * attachToParent goes straight to LayoutInflater, which does the attaching itself when the
         * flag is true and a parent is given.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_product_banner, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ProductBannerBinding(
            view,
            view.findViewById(R.id.imvBannerProducts)!!,
            view.findViewById(R.id.txvSubtitleBannerProducts)!!,
            view.findViewById(R.id.txvContentBannerProducts)!!,
            view.findViewById(R.id.rcvProductsBanner)!!
        )
    }
}
