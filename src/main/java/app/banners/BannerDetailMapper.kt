package app.banners

/**
 * Receiver of the banner detail mapping reference (app.di2.BannerDetailMappingFunction), which does
 * the mapping itself; the mapper keeps no state.
 */
class BannerDetailMapper
