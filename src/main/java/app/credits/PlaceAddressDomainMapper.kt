package app.credits

/** Handed to the place address mapping (PlaceAddressMapper), which does the mapping itself. */
class PlaceAddressDomainMapper
