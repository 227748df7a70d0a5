package presentation

/** Receiver of the search results' mapping (app.di2.ProductSearchMapperRef); it holds no state. */
class ProductListService
