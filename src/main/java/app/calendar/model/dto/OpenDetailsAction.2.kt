package app.calendar.model.dto

import android.content.Intent
import app.calendar.module.sunny.model.SunnyActivitiesDetails
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesActivity
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesDetailsActivity

/**
 * Usable as a no-argument callback; each call opens a new details screen.
 */
class OpenDetailsAction(private val activity: SunnyActivitiesActivity, private val sunnyActivitiesDetails: SunnyActivitiesDetails) :
    () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, SunnyActivitiesDetailsActivity::class.java).apply {
            // The details screen must read the extra under this exact key.
            putExtra("sunnyActivitiesDetails", sunnyActivitiesDetails)
        }
        activity.startActivity(intent)
    }
}
