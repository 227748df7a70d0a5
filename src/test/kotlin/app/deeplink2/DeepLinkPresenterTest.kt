/*
 * Drives DeepLinkPresenter with a view that records each call as a string and compares the
 * recorded route for deep links of each type. onStop is the only entry point used. In every case
 * tested it makes at most one navigation or message call and then ends with hideLoading. A link
 * that lacks an id its type needs gets the message resource of its content type, and a blank or
 * unknown type gets nothing but hideLoading.
 */
package app.deeplink2

import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkPresenterTest {

    /** Records the route the presenter takes. */
    private class RecordingView(override val deepLink: DeepLink) : DeepLinkView {
        /**
         * Calls in arrival order; each entry joins the method name and its arguments with colons,
         * so the ids passed on are checked as well.
         */
        val calls = mutableListOf<String>()
        override fun hideLoading() { calls += "hideLoading" }
        override fun showMessage(messageId: Int) { calls += "message:$messageId" }
        override fun openFavorites() { calls += "favorites" }
        override fun openBanner(bannerId: Long, storyId: Long?) { calls += "banner:$bannerId:$storyId" }
        override fun openBannerList() { calls += "bannerList" }
        override fun openPriteNoStory(priteNoId: Long, channelId: Long, storyId: Long, channelType: String) {
            calls += "priteNoStory:$priteNoId:$channelId:$storyId:$channelType"
        }
        override fun openPriteNo(priteNoId: Long) { calls += "priteNo:$priteNoId" }
        override fun openCatalogLink(deepLink: DeepLink) { calls += "catalog:${deepLink.type}" }
        override fun openCart() { calls += "cart" }
        override fun openStoreStory(channelId: Long, storyId: Long?) { calls += "storeStory:$channelId:$storyId" }
    }

    /**
     * Builds a fresh view for the link, lets a new presenter handle onStop and returns what the
     * view recorded.
     */
    private fun route(deepLink: DeepLink): List<String> =
        RecordingView(deepLink).also { DeepLinkPresenter(it).onStop() }.calls

    @Test
    fun eachTypeOpensItsScreenWhenItsIdsArePresent() {
        assertEquals(listOf("favorites", "hideLoading"), route(DeepLink(type = "favorites")))
        // A banner link that sets no story id is recorded with 0 in the story slot, not null.
        assertEquals(listOf("banner:7:0", "hideLoading"), route(DeepLink(type = "banner", bannerId = 7)))
        assertEquals(listOf("bannerList", "hideLoading"), route(DeepLink(type = "list_banners")))
        assertEquals(listOf("priteNoStory:1:2:3:video", "hideLoading"),
            route(DeepLink(type = "pritenoStory", priteNoId = 1, channelId = 2, storyId = 3, priteNoChannelType = "video")))
        assertEquals(listOf("priteNo:4", "hideLoading"), route(DeepLink(type = "priteno", priteNoId = 4)))
        // Product, shelf and department links all reach openCatalogLink and are told apart only by
        // the recorded type.
        assertEquals(listOf("catalog:product", "hideLoading"),
            route(DeepLink(type = "product", departmentId = 1, shelfId = 2, productId = 3)))
        assertEquals(listOf("catalog:shelf", "hideLoading"), route(DeepLink(type = "shelf", departmentId = 1, shelfId = 2)))
        assertEquals(listOf("catalog:department", "hideLoading"), route(DeepLink(type = "department", departmentId = 1)))
        assertEquals(listOf("cart", "hideLoading"), route(DeepLink(type = "cart")))
        assertEquals(listOf("storeStory:5:6", "hideLoading"), route(DeepLink(type = "storeStory", channelId = 5, storyId = 6)))
    }

    @Test
    fun missingIdsShowTheMessageOfTheContentType() {
        assertEquals(listOf("message:${R.string.general_banner}", "hideLoading"), route(DeepLink(type = "banner")))
        // A product link needs a product id besides the department and shelf ids; without it the
        // product message is shown.
        assertEquals(listOf("message:${R.string.general_product}", "hideLoading"),
            route(DeepLink(type = "product", departmentId = 1, shelfId = 2)))
        assertEquals(listOf("message:${R.string.general_shelf}", "hideLoading"), route(DeepLink(type = "shelf", departmentId = 1)))
        // A story link with all its ids but no channel type still gets the story message, so the
        // channel type is required too.
        assertEquals(listOf("message:${R.string.deeplink_content_type_story}", "hideLoading"),
            route(DeepLink(type = "pritenoStory", priteNoId = 1, channelId = 2, storyId = 3)))
        assertEquals(listOf("message:${R.string.deeplink_content_type_story}", "hideLoading"),
            route(DeepLink(type = "storeStory", channelId = 5)))
    }

    @Test
    fun blankOrUnknownTypesOnlyHideTheLoading() {
        // A DeepLink with all default fields counts as blank.
        assertEquals(listOf("hideLoading"), route(DeepLink()))
        assertEquals(listOf("hideLoading"), route(DeepLink(type = "orders")))
    }
}
