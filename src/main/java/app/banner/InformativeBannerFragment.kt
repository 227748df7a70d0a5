/*
 * Shows a simple informative banner. It inflates its layout, fills the image and the content text
 * from the banner held by a view model shared with the activity, and then hides the loading
 * indicator.
 */
package app.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle as g0_2
import com.velrevo.R
import images.loadImage
import loading.LoadingHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import app.banners.presentation.BannerDetailViewModel
import app.checkout.callbacks.TextViewUtils

class InformativeBannerFragment : Fragment() {

    companion object

    /**
     * A new SavedStateHandle for each fragment instance, passed as the view model's parameter.
     */
    private val viewModelStore = g0_2()

    private val viewModel: BannerDetailViewModel by sharedViewModel {
        // The activity's view model, which holds the banner it loaded.
        parametersOf(viewModelStore)
    }

    /**
     * The view is inflated without being attached; the container only supplies layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_informative_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a banner detail nothing is bound, but loading is still hidden below.
        viewModel.bannerDetail?.let { banner ->

            requireView().findViewById<AppCompatImageView>(R.id.imvBannerInformative)!!.let {
                // The placeholder drawable also serves as the error image.
                it.loadImage(dataUrl = banner.imageAppUrl,
                    drawablePlaceHolder = R.drawable.ic_banner_placeholder,
                    drawableError = R.drawable.ic_banner_placeholder,
                    scaleType = 2,
                    cornerRadius = 4)
            }


            requireView().findViewById<AppCompatTextView>(R.id.txvContentBannerInformative)!!.let {
                // Null content is shown as empty text.
                TextViewUtils.setText(it, banner.content ?: "")
            }
        }

        LoadingHelper.hideLoading(this@InformativeBannerFragment)
    }

}
