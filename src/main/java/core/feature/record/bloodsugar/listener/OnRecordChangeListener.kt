/*
 * BloodSugarActivity implements it and redraws everything, ignoring the status text.
 */
package core.feature.record.bloodsugar.listener

/** Told after a blood sugar record is saved. */
interface OnRecordChangeListener {
    fun onRecordChanged(status: String)
}
