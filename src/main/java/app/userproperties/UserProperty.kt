/*
 * Wraps the table that maps each platform to the properties it should receive.
 */
package app.userproperties

import analytics.platform.EventContext

data class UserProperty(val propertiesTable: Map<EventContext, Set<AnalyticsProperty>>)
