/*
 * Reads Calendar.getInstance() in the default time zone and turns it into the int arrays the
 * records use; a separate helper gives a lunar month label.
 */
package common.util

import java.util.Calendar

/** Today as [year, month (1-12), day]. */
fun todayDate(): IntArray? {
    val calendar = Calendar.getInstance()
    // Calendar.MONTH counts from 0, so 1 is added and January becomes 1.
    return intArrayOf(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
}

/** Now as [year, month (1-12), day, hour, minute], the time a new record is written with. */
fun nowTime(): IntArray {
    val calendar = Calendar.getInstance()
    return intArrayOf(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE)
    )
}

/** The lunar year and month ("甲辰年四月") on the first day of a "year.month" string, from Android's ChineseCalendar. */
fun String.toLunarText(): String {
    val parts = split(".")
    val chinese = android.icu.util.ChineseCalendar()
    // The string must hold two dot-separated integers, or parsing throws. The month is made
    // 0-based again, so "year.4" is read as the first day of April.
    chinese.timeInMillis = java.util.GregorianCalendar(parts[0].toInt(), parts[1].toInt() - 1, 1).timeInMillis
    val format = android.icu.text.DateFormat.getPatternInstance(chinese, "UMMMM", android.icu.util.ULocale.CHINA)
    return format.format(chinese)
}
