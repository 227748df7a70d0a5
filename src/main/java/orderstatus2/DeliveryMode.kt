/*
 * Four delivery modes: default or arrived home, default or express driver.
 */
package orderstatus2

enum class DeliveryMode {
    DEFAULT_HOME,
    ARRIVED_HOME,
    DEFAULT_DRIVER,
    EXPRESS_DRIVER
}
