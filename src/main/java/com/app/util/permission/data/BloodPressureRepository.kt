/*
 * Reads the saved blood pressure records.
 */
package com.app.util.permission.data

import app.calendar.model.home.cache.loadRecords
import com.app.bloodpressure.ui.bean.BloodPressureRecord

/** The stored blood pressure records (key "xueya"), in saved order. */
object BloodPressureRepository {

    /**
     * Both functions call loadRecords on every use, so getAll and getRecords are interchangeable.
     */
    fun getRecords(): MutableList<BloodPressureRecord> = loadRecords()

    fun getAll(): MutableList<BloodPressureRecord> = loadRecords()
}
