/*
 * Fills the update layout with the version and its text, and hands downloadUrl to whatever app can
 * view it.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

/**
 * Offers a newer version: shows it and its text; the button opens the download URL. A required
 * update (mustUpdate) cannot be dismissed.
 */
class UpdateDialog(
    private val activity: FragmentActivity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    mustUpdate: Boolean
) : BaseDialog(activity) {

    init {
        // When mustUpdate is true, the back key and outside taps leave the dialog open.
        setCancelable(!mustUpdate)
    }

    override fun getLayoutId(): Int = R.layout.dialog_update

    override fun initView() {
        findViewById<TextView>(R.id.tv_update_version).text = versionId
        findViewById<TextView>(R.id.tv_update_content).text = versionBody
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            // The dialog stays open after the tap, so a required update still blocks the screen
            // when the user returns.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
    }
}
