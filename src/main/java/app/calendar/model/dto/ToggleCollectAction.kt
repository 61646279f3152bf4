/*
 * Toggles whether one entry is collected through CollectStore, then refreshes the list on the
 * given screen.
 */
package app.calendar.model.dto

import app.calendar.model.dto.storage.DecisionDialog as CollectStore
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesActivity

class ToggleCollectAction(
    private val sunnyActivitiesDetails: SunnyActivitiesDetails,
    private val activity: SunnyActivitiesActivity,
    private val position: Int): () -> Unit {
    override fun invoke() {
        if (sunnyActivitiesDetails.isCollect) {
            CollectStore.cancelCollect(sunnyActivitiesDetails)
        } else {
            // The flag is set before collect runs, so the store receives the entry already marked.
            sunnyActivitiesDetails.isCollect = true
            CollectStore.collect(sunnyActivitiesDetails)
        }
        // Reloading comes after the store call, so the refreshed list shows the change.
        SunnyActivitiesActivity.reloadItems(activity)
        activity.loadActivities()
    }
}
