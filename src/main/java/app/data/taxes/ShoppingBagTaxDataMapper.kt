package app.data.taxes

/** What ShoppingBagTaxMapper is built with; the mapper calls none of its members. */
class ShoppingBagTaxDataMapper
