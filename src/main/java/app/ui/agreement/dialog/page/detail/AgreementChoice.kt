/*
 * Handles the user's answer to the privacy agreement dialog on the splash screen.
 */
package app.ui.agreement.dialog.page.detail

import app.util.prefs.PrefsHelper
import com.jf.blood.youjian.ui.splash.SplashActivity

/**
 * Agreeing stores the agreement and plays the splash; refusing leaves the app.
 */
class AgreementChoice(private val activity: SplashActivity) : PrivacyAgreementDialog.OnAgreementListener {

    override fun onAgree() {
        // The flag is stored before the splash plays. apply writes to disk in the background but
        // updates the in-memory value at once.
        PrefsHelper.getSp("app_config").preferences.edit().putBoolean("agreement_status", true).apply()
        SplashActivity.runShowSplashAnimation(activity)
    }

    override fun onRefuse() {
        activity.finish()
    }
}
