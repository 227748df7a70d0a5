package app.json

import android.os.Build
import android.text.format.Time
import android.util.TimeFormatException
import app.prefs2.UserPrefs
import crash.CrashReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalQuery
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DateHelper : KoinComponent {
    /** The callers' name for this object. */
    val instance: DateHelper get() = this

    private val localeConfigLazy = inject<UserPrefs>()

    @Throws(DateTimeParseException::class, TimeFormatException::class)
    fun Calendar.setTimeFromString(dateString: String) {
        val timeMillis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
            val query = TemporalQuery<Instant>(Instant::from)
            // The query converts straight to an Instant, so the zone in the string only shifts the
            // instant and is not kept on the calendar.
            val instant = formatter.parse(dateString, query) as Instant
            instant.toEpochMilli()
        } else {
            // Fallback. API level is less than 26.
            val result = Time()
            // Before API 26 java.time is not available, so the platform Time parser is used; it
            // throws TimeFormatException on bad input.
            result.parse3339(dateString)
            result.toMillis(false)
        }

        this.timeInMillis = timeMillis
    }

    @Throws(ParseException::class, DateTimeParseException::class, TimeFormatException::class)
    fun minutesFromNow(dateString: String): Long {
        // The result is an absolute distance, so a date 30 minutes ago and one 30 minutes ahead
        // both give 30.
        val date = GregorianCalendar(TimeZone.getDefault()).apply { setTimeFromString(dateString) }
        val dateNow = GregorianCalendar(TimeZone.getDefault())
        val millisDiff = abs(dateNow.timeInMillis - date.timeInMillis)

        // toMinutes truncates, so a gap of 89 seconds gives 1.
        return TimeUnit.MILLISECONDS.toMinutes(millisDiff)
    }

    /**
     * Any failure, including a null or empty date, is reported and turns into an empty string
     * instead of throwing.
     */
    fun formatDate(date: String?, outputPattern: String): String {
        return try {
            val calendar = GregorianCalendar(TimeZone.getDefault()).apply { setTimeFromString(date.orEmpty()) }
            val pattern = applyLocalePattern(outputPattern, localeConfigLazy.value.getCountryCode())
            SimpleDateFormat(pattern, getAppLocale()).apply {
                // The formatter's own calendar is replaced by the already parsed one and its zone
                // is pinned to the device default, so output is in local time.
                this.calendar = calendar
                this.timeZone = TimeZone.getDefault()
            }.format(calendar.time)
        } catch (e: Exception) {
            CrashReporter.get().report(e)
            ""
        }
    }

    @Deprecated(message = "Do not use")
    fun reformatDate(date: String?, inputPattern: String, outputPattern: String): String {
        val parsed = try {
            // A null parse result falls back to the current date instead of an empty string.
            SimpleDateFormat(inputPattern, Locale.US).parse(date.orEmpty()) ?: Date()
        } catch (e: ParseException) {
            CrashReporter.get().report(e)
            return ""
        }

        val pattern = applyLocalePattern(outputPattern, localeConfigLazy.value.getCountryCode())
        return SimpleDateFormat(pattern, getAppLocale()).format(parsed)
    }

    // For "br" the 12-hour time pattern is replaced by the 24-hour one.
    fun applyLocalePattern(pattern: String, countryCode: String): String {
        // Only the exact substring "h:mm a" is replaced; patterns like "hh:mm a" keep "h" and
        // become "hHH:mm".
        return when (countryCode) {
            "br" -> pattern.replace("h:mm a", "HH:mm")
            else -> pattern
        }
    }

    // Provide format ONLY for 'es','pt' languages. Otherwise, use "es" as default.
    fun getAppLocale(): Locale =
        Locale.getDefault().takeIf { it.language == "es" || it.language == "pt" } ?: Locale("es", "co")
}
