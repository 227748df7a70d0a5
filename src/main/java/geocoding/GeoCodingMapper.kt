package geocoding

/** Handed to the geocoding response mapping (GeoCodingMappingFunction), which does the mapping itself. */
class GeoCodingMapper
