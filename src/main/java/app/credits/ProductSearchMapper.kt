package app.credits

/**
 * Receiver of the search product mapping reference (app.di2.ProductSearchMappingReference), which
 * does the mapping itself; the mapper keeps no state.
 */
class ProductSearchMapper
