/*
 * Contract the screen fulfils for DeepLinkPresenter: it supplies the DeepLink and carries out each
 * navigation, message or loading change the presenter picks.
 */
package app.deeplink2

import com.velrevo.presentation.models.DeepLink

interface DeepLinkView {
    val deepLink: DeepLink
    fun hideLoading()
    fun showMessage(messageId: Int)
    fun openFavorites()
    fun openBanner(bannerId: Long, storyId: Long?)
    fun openBannerList()
    fun openPriteNoStory(priteNoId: Long, channelId: Long, storyId: Long, channelType: String)
    fun openPriteNo(priteNoId: Long)
    fun openCatalogLink(deepLink: DeepLink)
    fun openCart()
    fun openStoreStory(channelId: Long, storyId: Long?)
}
