package coupon.mapping

/**
 * Held by StoreValidationUseCase as its store domain mapper and registered in Koin as a factory
 * built with no arguments; no caller reads a member of it.
 */
class CatalogCache
