package mapper

/**
 * What the order-score mappers (BadRatingMapper) are built with; they call none of its members.
 */
class OrderScoreMapperHolder
