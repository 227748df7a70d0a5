package app.presentation.mappers

/** The product presentation mapper that the sponsored products' mapper is given; nothing of it is called. */
class ProductPresentationMapper
