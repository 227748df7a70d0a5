/*
 * Pairs the help-center SDK repository with a supplier of the current user, which may return null.
 */
package app.checkout.usecases

import app.helpcenter.ZendeskHelpCenterRepository
import com.velrevo.domain.models.user.User

class HelpCenterZendeskSdkDependencies(val helpCenterZendeskSdkRepository: ZendeskHelpCenterRepository,
                                       val getUserData: () -> User?)
