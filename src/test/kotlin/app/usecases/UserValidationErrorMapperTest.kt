/*
 * Feeds UserValidationErrorMapper client and business errors and checks which become a
 * MessageException carrying the error's text and which become EmptyException. Its SessionUseCase
 * is the throwing one from NoSession, so these paths must never touch the session.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.UserNotValidError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A failed phone send ends as the message the screen shows, or as EmptyException for the generic error.
 */
@RunWith(RobolectricTestRunner::class)
class UserValidationErrorMapperTest {

    private val mapper = UserValidationErrorMapper(sessionUseCase = NoSession.useCase)

    @Test
    fun clientGeneralErrorBecomesItsMessage() {
        // A ClientException holding a GeneralError keeps that error's text.
        mapper.apply(ClientException(listOf(GeneralError("422", "t", "c", "bad phone"))))
            .test().assertError(MessageException("bad phone"))
    }

    @Test
    fun lastBusinessErrorDecides() {
        mapper.apply(BusinessException(listOf(UserNotValidError("422", "t", "c", "not valid"))))
            .test().assertError(MessageException("not valid"))
        // With UserNotValidError followed by GeneralError, the last entry decides and yields
        // EmptyException. UserNotValidError alone gave its message.
        mapper.apply(
            BusinessException(
                listOf(UserNotValidError("422", "t", "c", "not valid"), GeneralError("422", "t", "c", "other"))
            )
        ).test().assertError(EmptyException)
    }
}
