/*
 * Callback for record changes, keyed by a status string.
 */
package com.app.util.permission.listener

/** Told when the records change (status "add" after a save), so a screen can refresh. */
interface OnStatusChangeListener {
    fun onStatusChanged(status: String)
}
