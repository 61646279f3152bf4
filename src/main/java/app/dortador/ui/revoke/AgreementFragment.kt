/*
 * Builds the settings tab in initView: one inflated text row per setting_items string, each
 * handled by AgreementItemClick, plus the storage, ICP, logout and delete-account entries and the
 * login bar. Row clicks pass through a one-second throttle. showLogin reads isLogin on every call,
 * so it runs again when login is launched and again when LoginActivity answers.
 */
package app.dortador.ui.revoke

import adapter.agreement.IcpRecordAction
import adapter.agreement.StoragePermissionAction
import adapter.agreement.checkUpdate
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.account.dialog.LogoutConfirmDialog
import app.agreement.revoke.LogoutHandler
import app.agreement.revoke.PrivacyPromptAction
import app.app.ui.setting.AgreementItemClick
import app.app.ui.setting.DeleteAccountClick
import app.base.ui.AgreementDialog
import app.dialog.permission.RevokeAgreementDialog
import app.dortador.ui.base.BaseFragment
import app.ui.dialog.UpdateDialog
import app.util.permission.StatusBarHelper
import app.util.permission.isLogin
import app.util.prefs.PrefsHelper
import app.view.permission.PrivacyPromptBar
import app.widget.ui.ActionView
import com.data.bean.VersionRequest
import com.data.entity.AgreementItem
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.home.login.LoginActivity
import com.jf.blood.youjian.R
import common.util.SpUtils
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Tab four: the settings rows, the login bar, logout, account deletion, agreement revocation,
 * the ICP record and the storage permission.
 */
class AgreementFragment : BaseFragment() {

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Ends the app once account deletion's 3 s toast has run out. */
    val exitRunnable = Runnable { activity?.finishAffinity() }

    /** Ends the app once revocation's 3 s toast has run out; the next launch asks for the agreement again. */
    val revokeTip = Runnable {
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        PrefsHelper.getSp("app_config").preferences.edit().remove("agreement_status").apply()
        // activity is null once the fragment is detached, so running this after that ends nothing.
        activity?.finishAffinity()
    }

    var agreementDialog: AgreementDialog? = null
    var privacyDialog: AgreementDialog? = null
    var revokeDialog: RevokeAgreementDialog? = null
    var updateDialog: UpdateDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_setting

    override fun initView() {
        val view = requireView()
        StatusBarHelper.setTopPadding(requireActivity(), view.findViewById(R.id.tv_setting_title))
        val rows = view.findViewById<LinearLayout>(R.id.ll_setting_items)
        resources.getStringArray(R.array.setting_items).forEach { name ->
            val row = layoutInflater.inflate(R.layout.item_setting, rows, false) as TextView
            row.text = name
            rows.addView(row)
            // Each row gets an AgreementItem built from its visible name.
            onClick(row, AgreementItemClick(AgreementItem(name), this))
        }
        onClick(view.findViewById(R.id.tv_storage_permission), StoragePermissionAction(this))
        onClick(view.findViewById(R.id.tv_icp_record), IcpRecordAction(this))
        onClick(view.findViewById(R.id.tv_logout)) {
            // A new dialog on every tap. LogoutHandler receives this fragment to act on once the
            // user confirms.
            LogoutConfirmDialog(requireActivity()).apply {
                onConfirmListener = LogoutHandler(this@AgreementFragment)
            }.show()
        }
        // Set as a listener rather than through onClick, so this entry has no throttle.
        view.findViewById<ActionView>(R.id.av_delete_account).listener = DeleteAccountClick(this)
        showLogin()
    }

    private fun onClick(view: View, action: () -> Unit) {
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe { action() }
    }

    /** Logged in: the phone, logout and account deletion; else the bar that opens login. */
    private fun showLogin() {
        val view = requireView()
        val bar = view.findViewById<PrivacyPromptBar>(R.id.ppb_login)
        bar.text = if (isLogin) SpUtils.getString("login_phone") else getString(R.string.setting_login_prompt)
        // Set to null when logged in, so a bar wired earlier stops reacting after a login.
        bar.listener = if (isLogin) null else PrivacyPromptAction(this)
        val visibility = if (isLogin) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.tv_logout).visibility = visibility
        view.findViewById<View>(R.id.av_delete_account).visibility = visibility
    }

    fun update() {
        // Runs in the fragment's lifecycle scope, so the check is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { checkUpdate(VersionRequest()) }
    }

    fun navigateToLogin() {
        // The login state is refreshed now and again in onActivityResult when login succeeds.
        showLogin()
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(Intent(requireActivity(), LoginActivity::class.java), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LoginActivity answers 200 once logged in.
        if (requestCode == 100 && resultCode == 200) {
            showLogin()
        }
    }
}
