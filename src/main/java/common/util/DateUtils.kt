package common.util

import java.util.Calendar

/** Today as [year, month (1-12), day]. */
fun todayDate(): IntArray? {
    val calendar = Calendar.getInstance()
    return intArrayOf(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
}
