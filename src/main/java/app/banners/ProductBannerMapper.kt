package app.banners

/**
 * Receiver of the product banner mapping reference (app.di2.ProductBannerResponseMapper), which does
 * the mapping itself; the mapper keeps no state.
 */
class ProductBannerMapper
