package app.deeplink

/** Handed to the story mappers of app.di2 (StoriesMappingReference, MapDeepLinkToDomain), which call none of its members. */
class DeepLinkMapper
