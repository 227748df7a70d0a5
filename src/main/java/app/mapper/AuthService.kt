package app.mapper

/**
 * Handed to the banner product mapper (ProductBannerMappingFunction) by its Koin definitions; the
 * mapper calls no member of it.
 */
class AuthService
