/*
 * Marks its index as selected and rebinds every row so SunnyActivitiesTypeAdapter moves the
 * highlight, then reports the type at that index if a listener is set.
 */
package com.lorlelia.siuallxla.sunnyactivities

/**
 * Click on a row of the type list: that type becomes the selected one and is reported to the
 * screen's type listener.
 */
class ItemCallback(private val activity: SunnyActivitiesActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.itemFormatter.selectedPosition = index
        activity.itemFormatter.notifyDataSetChanged()
        val type = activity.activityList[index]
        activity.itemFormatter.onTypeSelected?.invoke(type.id, type)
    }
}
