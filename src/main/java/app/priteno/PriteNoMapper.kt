package app.priteno

/**
 * Handed to PriteNoMappingFunction by the brand room definitions (HelpCenterFactory); the function
 * maps the detail itself and calls no member of it.
 */
class PriteNoMapper
