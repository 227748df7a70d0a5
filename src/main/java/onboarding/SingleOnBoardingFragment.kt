/*
 * Shows one onboarding page: a Lottie animation, an optional text and an optional background, each
 * given as a resource id in the arguments Bundle that Factory.newInstance builds. onViewCreated
 * reads those arguments, applies them to the layout and starts the animation.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import androidx.core.os.bundleOf

class SingleOnBoardingFragment : Fragment() {

  /**
   * Set by OnboardingFragment.addScreen to move the pager to the next screen.
   */
  var onNextRequested: (() -> Unit)? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_basic_on_boarding, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.let {
      // A missing key reads as 0; the value goes to setAnimation as a raw resource id.
      val lottieAnimation = it.getInt("lottieAnimation")
      requireView().findViewById<LottieAnimationView>(R.id.animationView)!!.run {
        setAnimation(lottieAnimation)
      }
    }

    arguments?.let {
      // Zero means no text was supplied, so the layout's own text stays.
      val textDescription = it.getInt("textDescription", 0)
      if (textDescription != 0) {
        requireView().findViewById<TextView>(R.id.textDescriptionView)!!.run {
          text = getString(textDescription)
        }
      }
    }

    arguments?.let {
      // Same rule as the text: 0 leaves the layout's background unchanged.
      val backgroundId = it.getInt("background", 0)
      if (backgroundId != 0) {
        requireView().findViewById<AppCompatImageView>(R.id.backgroundView)!!.run {
          background = activity?.getDrawable(backgroundId)
        }
      }
    }

    requireView().findViewById<LottieAnimationView>(R.id.animationView)!!.playAnimation()
  }

  companion object Factory {
    /**
     * Null optional ids are left out of the bundle, so onViewCreated reads 0 for them. instantiate
     * builds the fragment through its no-argument constructor, so all its settings travel in the
     * arguments.
     */
    fun newInstance(context: Context, lottieAnimation: Int, textDescription: Int? = null, backgroundId: Int?): Fragment {
      val fragment = instantiate(context, SingleOnBoardingFragment::class.java.name)

      val bundle = bundleOf("lottieAnimation" to lottieAnimation)
      textDescription?.let {
        bundle.putInt("textDescription", it)
      }

      backgroundId?.let {
        bundle.putInt("background",it)
      }

      fragment.arguments = bundle
      return fragment
    }
  }
}
