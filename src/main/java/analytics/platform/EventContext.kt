package analytics.platform

/**
 * An analytics platform (Firebase, Leanplum, Facebook, Appsflyer, Google Analytics). Its objects
 * key the events of a batch and the user properties of a map, so each sender picks its own.
 */
interface EventContext
