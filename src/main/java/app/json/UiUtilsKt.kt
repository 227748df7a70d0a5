/*
 * Formats card numbers into space-separated digit groups and adds Android helpers to resolve a
 * Context from a Koin scope and to hide the soft keyboard. The functions share no state and can be
 * called in any order.
 */
package app.json

import android.app.Activity
import android.content.Context
import android.view.View
import io.card.payment.CardType
import android.view.inputmethod.InputMethodManager
import org.koin.core.scope.Scope

fun formatCardNumber(cardNumber: String, reformat: Boolean, cardType: CardType? = null): String {
    val number = if (reformat) app.util.extractDigits(cardNumber) else cardNumber
    val type = cardType ?: CardType.fromCardNumber(number)

    // Grouping happens only when the digit count equals the length expected for the card type; in
    // every other case, including lengths other than 15 and 16, the original cardNumber is
    // returned, not the extracted digits.
    if (number.length == type.numberLength()) {
        if (type.numberLength() == 16) {
            val builder = StringBuilder()
            // A 16-digit number gets a space before indexes 4, 8 and 12, in groups of 4-4-4-4:
            // 4111111111111111 becomes "4111 1111 1111 1111".
            for (i in 0..15) {
                if (i != 0 && i % 4 == 0) {
                    builder.append(' ')
                }
                builder.append(number[i])
            }
            return "$builder"
        } else if (type.numberLength() == 15) {
            val builder = StringBuilder()
            for (i in 0..14) {
                // A 15-digit number is grouped 4-6-5, with spaces before indexes 4 and 10:
                // 378282246310005 becomes "3782 822463 10005".
                if (i == 4 || i == 10) {
                    builder.append(' ')
                }
                builder.append(number[i])
            }
            return "$builder"
        }
    }

    return cardNumber
}

/**
 * Resolves a Context from this Koin scope; any exception from the lookup is replaced by
 * MissingAndroidContextException with a fixed message.
 */
fun Scope.getAndroidContext(): Context {
    try {
        return get()
    } catch (e: Exception) {
        throw org.koin.android.error.MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

fun Activity.hideKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //check if no view has focus:
    val view = currentFocus ?: View(this)
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)

    window.decorView
}

fun View.hideKeyboard() {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 means no hide restrictions are applied.
    imm.hideSoftInputFromWindow(windowToken, 0)
}
