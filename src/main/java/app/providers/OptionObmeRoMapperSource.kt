package app.providers

/** What the who-receives option mapper (app.di2.OptionObmeRoMapper) is built with; it calls none of its members. */
class OptionObmeRoMapperSource
