package coupons

/** What CouponsMapperRef is built with; the mapper calls none of its members. */
class CouponsMapper
