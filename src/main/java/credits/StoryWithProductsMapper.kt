package credits

/**
 * The mapper of a story's products (3.1/stores/{storeId}/products/tag/{tag}); ProductDetailMapper
 * holds its mapping as the bound reference to it.
 */
class StoryWithProductsMapper
