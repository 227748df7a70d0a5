package mapping

/**
 * The store orders' domain mapper that OrdersStoreMapperFunction is built with (the mapping itself
 * is the function's).
 */
class OrdersStoreMapper
