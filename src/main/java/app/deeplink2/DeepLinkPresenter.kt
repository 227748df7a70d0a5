/*
 * Maps the view's DeepLink to one navigation call, or to a message naming the content when the ids
 * it needs are missing. All routing happens in onStop and ends with hideLoading; the other
 * lifecycle methods do nothing.
 */
package app.deeplink2

import android.content.Intent
import com.velrevo.R
import app.navigation.drawer.PresenterLifecycle

class DeepLinkPresenter(private val view: DeepLinkView) : PresenterLifecycle {

    /* Screen's lifecycle events */

    override fun onStart() {
    }

    override fun setupNavigation() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    // Routes the deep link by its type; a message is shown when the ids it needs are missing
    override fun onStop() {
        // A blank type, or one that matches no branch, opens nothing; matching is exact and
        // case-sensitive, so "Cart" does nothing.
        if (view.deepLink.type.isNotBlank()) {
            when (view.deepLink.type) {
                "favorites" -> view.openFavorites()
                "banner" -> {
                    // An id of 0 counts as missing; storyId is passed on unchecked, so a banner
                    // needs only bannerId.
                    if (view.deepLink.bannerId != 0L) {
                        view.openBanner(view.deepLink.bannerId, view.deepLink.storyId)
                    } else {
                        view.showMessage(R.string.general_banner)
                    }
                }
                "list_banners" -> view.openBannerList()
                "pritenoStory" -> {
                    // All four values are required; if any id is 0 or the channel type is blank,
                    // this shows the same story message as storeStory.
                    if (view.deepLink.priteNoId != 0L && view.deepLink.channelId != 0L &&
                            view.deepLink.storyId != 0L && view.deepLink.priteNoChannelType.isNotBlank()) {
                        view.openPriteNoStory(view.deepLink.priteNoId, view.deepLink.channelId, view.deepLink.storyId, view.deepLink.priteNoChannelType)
                    } else {
                        view.showMessage(R.string.deeplink_content_type_story)
                    }
                }
                "priteno" -> {
                    if (view.deepLink.priteNoId != 0L) {
                        view.openPriteNo(view.deepLink.priteNoId)
                    } else {
                        view.showMessage(R.string.general_brand_room)
                    }
                }
                "product" -> {
                    // product, shelf and department all pass the whole link to openCatalogLink but
                    // each needs fewer ids; a shelf link with departmentId 5 and shelfId 0 shows
                    // the shelf message.
                    if (view.deepLink.departmentId != 0L && view.deepLink.shelfId != 0L && view.deepLink.productId != 0L) {
                        view.openCatalogLink(view.deepLink)
                    } else {
                        view.showMessage(R.string.general_product)
                    }
                }
                "cart" -> view.openCart()
                "shelf" -> {
                    if (view.deepLink.departmentId != 0L && view.deepLink.shelfId != 0L) {
                        view.openCatalogLink(view.deepLink)
                    } else {
                        view.showMessage(R.string.general_shelf)
                    }
                }
                "department" -> {
                    if (view.deepLink.departmentId != 0L) {
                        view.openCatalogLink(view.deepLink)
                    } else {
                        view.showMessage(R.string.general_department)
                    }
                }
                "storeStory" -> {
                    if (view.deepLink.channelId != 0L && view.deepLink.storyId != 0L) {
                        view.openStoreStory(view.deepLink.channelId, view.deepLink.storyId)
                    } else {
                        view.showMessage(R.string.deeplink_content_type_story)
                    }
                }
            }
        }

        // Runs on every path, including blank or unknown types, so loading always ends once onStop
        // is reached.
        view.hideLoading()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onBackPressed() {
    }
}
