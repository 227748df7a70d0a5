package app.credits

/**
 * The helper that the config repository's config and contact-email mappings are built with
 * (ConfigMappingReference and MapEmailCountry read the response themselves); Koin makes a new one
 * on each lookup.
 */
class ChatMessageState
