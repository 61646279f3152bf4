/*
 * Opens the details screen for one entry; as a no-argument function object, it can be stored and
 * run later.
 */
package app.calendar.model.dto

import android.content.Intent
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesActivity
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesDetailsActivity

class OpenDetailsAction(
    private val activity: SunnyActivitiesActivity,
    private val sunnyActivitiesDetails: SunnyActivitiesDetails
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, SunnyActivitiesDetailsActivity::class.java)
        // The receiving screen must read the extra under this same key.
        intent.putExtra("sunnyActivitiesDetails", sunnyActivitiesDetails)
        activity.startActivity(intent)
    }
}
