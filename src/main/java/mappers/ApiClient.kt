package mappers

/**
 * The presentation mapper that the Koin definitions create without arguments
 * (ProductModelFactoryDefinition) and hand to the mapping functions that copy domain models into
 * presentation ones (OrdersPresentationMapperRef, MapCartFromOrderToProduct). Those functions do the
 * copying themselves and call nothing on it.
 */
class ApiClient
