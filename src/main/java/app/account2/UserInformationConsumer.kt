/*
 * Success consumer that stores the emitted UserInformation's names and email in the session.
 */
package app.account2

import com.velrevo.domain.models.myAccount.UserInformation
import io.reactivex.functions.Consumer

class UserInformationConsumer<T>(
    val editor: UserDataEditor
) : Consumer<T> {

    override fun accept(t: T) {
        // Unchecked cast, so any other item type throws here.
        val userInformation = t as UserInformation
        editor.userRepository.saveCredentials(
            userInformation.firstName,
            userInformation.lastName,
            userInformation.email
        )
    }
}
