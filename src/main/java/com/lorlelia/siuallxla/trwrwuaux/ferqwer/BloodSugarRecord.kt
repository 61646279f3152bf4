package com.lorlelia.siuallxla.trwrwuaux.ferqwer

/**
 * One blood sugar reading, stored in the "XueTang" list: data is [year, month, day], time is
 * [year, month, day, hour, minute] and xtz the value in mmol/L. An id of 0 marks a new record.
 */
class BloodSugarRecord(
    var id: Int = 0,
    var data: IntArray? = null,
    var time: IntArray? = null,
    var xtz: Double = 4.5
)
