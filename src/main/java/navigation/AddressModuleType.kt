/*
 * Two singleton destinations a caller picks to open the address module.
 */
package navigation

/** Where the address module opens: the address list or the city choice. */
sealed class AddressModuleType {
    object SelectAddress : AddressModuleType()
    object SelectCity : AddressModuleType()
}
