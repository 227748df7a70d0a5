package app.catalog

/** Receiver of the brand list mapping (app.di2.BrandsListMapper); it holds no state. */
class CatalogRepository
