/*
 * Decides which action the owner fragment shows for its current story. A story with the category
 * "deeplink" and a URL gets a call-to-action button whose throttled clicks go to
 * onCallToActionClicked. A purchasable product with stock gets an animated product or product-set
 * prompt. Any other story in those branches has its actions hidden. The owner's currentStory is
 * read, and the views are changed through the owner's hideActions, bindActionListeners and
 * showCallToActionButton.
 */
package app.lanrorex

import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.stories.Story
import com.velrevo.presentation.models.mediaplayer.CallToAction
import app.json.ErrorConsumer
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_fullscreen_media_player.*
import java.util.concurrent.TimeUnit

class CallToActionResolver(private val owner: StoryChannelFragment) : () -> Unit {
    override fun invoke() {
        with(owner) {
            val story: Story? = currentStory
            // True only when the category is exactly "deeplink" and deeplinkUrl is non-null.
            // Otherwise the product branch is tried, and when hasPurchasableProduct is false
            // nothing is changed at all.
            val hasDeeplinkAction: Boolean =
                story != null && story.category == "deeplink" && story.deeplinkUrl != null

            if (hasDeeplinkAction) {
                val deeplinkStory: Story? = currentStory
                if (deeplinkStory == null) {
                    hideActions()
                } else {
                    val deeplinkUrl: String? = deeplinkStory.deeplinkUrl
                    if (deeplinkUrl != null) {
                        // A null callToAction becomes an empty description, which makes the check
                        // below skip the text assignment.
                        val callToActionDescription: String = deeplinkStory.callToAction ?: ""
                        val callToActionAction: CallToAction = CallToAction(callToActionDescription, deeplinkUrl)

                        if (callToActionAction.description.isNotEmpty()) {
                            btnCallToAction.text = callToActionAction.description
                        }

                        // After an accepted click, further clicks within 1000 ms are dropped. The
                        // subscription is kept in the owner's disposables, so it lives until those
                        // are cleared.
                        disposables.add(
                            btnCallToAction.clicks()
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribe(Consumer { onCallToActionClicked(callToActionAction) }, ErrorConsumer)
                        )
                    } else {
                        hideActions()
                    }

                    showCallToActionButton("")
                }
            } else if (hasPurchasableProduct()) {
                if (currentStory == null) {
                    hideActions()
                } else {
                    bindActionListeners()

                    // Only stories with stock offer a product action
                    when (currentStory?.takeIf { it.hasStock }?.category) {
                        "product" -> animateCallToAction(getString(R.string.btn_see_product))
                        "product_set" -> animateCallToAction(getString(R.string.btn_see_product_set))
                        else -> hideActions()
                    }
                }
            }
        }
    }
}
