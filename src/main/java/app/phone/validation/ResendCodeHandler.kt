/*
 * Reloads the country list; the integer argument is ignored.
 */
package app.phone.validation

class ResendCodeHandler(private val phoneFragment: EnterPhoneNumberFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        phoneFragment.countryViewModel.loadCountries()
    }
}
