/*
 * A closed set of routing states for the store home, each case carrying the ids its destination
 * needs. Every case inherits a null error; only Error overrides it with a non-null Throwable, so a
 * check of error alone singles out the failure case among the cases shown. NetworkError is a plain
 * Exception that wraps an optional cause.
 */
package com.velrevo.presentation.views.activities

import com.velrevo.presentation.models.DeepLink

/**
 * Where the store home goes next (HomeStoreActivity.HomeStoreStateObserver); a state with an
 * error shows it before being routed by its type. The deepLink* ids, when present, win over the
 * state's own ids.
 */
sealed class HomeStoreState {
    /**
     * Open so that Error can override it; the objects and the other data classes keep the null
     * default.
     */
    open val error: Throwable? = null

    object Success : HomeStoreState()
    object OpenFavorites : HomeStoreState()
    data class OpenBanner(val bannerId: Long?, val storyId: Long?, val deepLinkStoryId: Long? = null) : HomeStoreState()
    object OpenBannerList : HomeStoreState()
    data class GenericFeatured(
        val channelId: Long,
        val storyId: Long?,
        val deepLinkChannelId: Long? = null,
        val deepLinkStoryId: Long? = null
    ) : HomeStoreState()
    data class PriteNoFeatured(val channelId: Long, val deepLinkChannelId: Long? = null) : HomeStoreState()
    data class PriteNoStories(
        val channelId: Long,
        val storyId: Long,
        val categoryId: Long,
        val priteNoChannelType: String,
        val deepLinkChannelId: Long? = null,
        val deepLinkStoryId: Long? = null,
        val deepLinkCategoryId: Long? = null
    ) : HomeStoreState()
    object OpenCart : HomeStoreState()
    object LoadingDeepLink : HomeStoreState()
    object Idle : HomeStoreState()
    data class OpenCatalogLink(val deepLink: DeepLink) : HomeStoreState()
    data class Error(override val error: Throwable) : HomeStoreState()
}

/** A failure to reach the server; the store home shows its no-connection state for it. */
class NetworkError(cause: Throwable? = null) : Exception(cause)
