package app.credits

/** What the who-receives options' mapping (OptionListMappingFunction) is built with; it calls none of its members. */
class OptionObmeRoMapper
