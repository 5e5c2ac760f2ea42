/*
 * Formats millis with a pattern, names a weekday in Chinese, and gives today's date string. Each
 * call makes a new SimpleDateFormat in the default locale.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    const val TIME_PATTERN = "HH:mm"
    const val DATE_PATTERN = "MM月dd日"
    private const val DAY_PATTERN = "yyyy-MM-dd"
    private val WEEKDAYS = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun getWeekday(date: Date): String =
        WEEKDAYS[Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK) - 1]

    /** Today as yyyy-MM-dd. */
    fun getCurrentDate(): String = format(System.currentTimeMillis(), DAY_PATTERN)
}
