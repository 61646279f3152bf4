package com.app.bloodpressure.ui.bean

/**
 * One blood pressure reading, stored as a Gson list under "xueya": date [y, m, d], time
 * [y, m, d, hour, minute], systolic (ssy) and diastolic (szy).
 */
data class BloodPressureRecord(
    var id: Int = 0,
    var data: IntArray? = null,
    var time: IntArray? = null,
    var ssy: Int = 120,
    var szy: Int = 80
)
