/*
 * Handles a tap on a settings entry by matching the item's name against fixed labels. Document
 * labels open WebViewActivity with a url key, a title and a type extra. Two labels start the About
 * or Feedback activities through ActivityUtils, one triggers the fragment's update, and one shows
 * the fragment's cached revoke dialog. Names that match no label do nothing.
 */
package app.app.ui.setting

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.agreement.revoke.RevokeTipAction
import app.dialog.permission.RevokeAgreementDialog as RevokeDialog
import app.dortador.ui.revoke.AgreementFragment
import com.jf.blood.util.ActivityUtils
import com.app.ui.feedback.AboutActivity
import com.app.feedback.FeedbackActivity
import com.jf.blood.home.web.WebViewActivity
import com.data.entity.AgreementItem

class AgreementItemClick(private val item: AgreementItem, private val fragment: AgreementFragment) :
    () -> Unit {

    override fun invoke() {

        // Matching is on exact display text, so changing an entry's label silently disables its
        // action.
        when (item.name) {
            "版本升级" -> {
                fragment.update()
            }
            "用户协议" -> {
                // requireActivity throws if the fragment is detached when the click runs.
                val context: Context = fragment.requireActivity()
                val intent = Intent()
                // The url extra is a key rather than an address; type is 1 here and for the
                // privacy entry, and 0 for the two list entries.
                intent.putExtra("url", "user_agreement")
                intent.putExtra("title", "用户协议")
                intent.putExtra("type", 1)
                intent.setClass(context, WebViewActivity::class.java)
                context.startActivity(intent)
            }
            "隐私政策" -> {
                val context: Context = fragment.requireActivity()
                val intent = Intent()
                intent.putExtra("url", "privacy_agreement")
                // This title extra differs from the label text that was matched.
                intent.putExtra("title", "隐私协议")
                intent.putExtra("type", 1)
                intent.setClass(context, WebViewActivity::class.java)
                context.startActivity(intent)
            }
            "个人清单" -> {
                val context: Context = fragment.requireActivity()
                val intent = Intent()
                intent.putExtra("url", "detailed_list_agreement")
                intent.putExtra("title", "个人清单")
                intent.putExtra("type", 0)
                intent.setClass(context, WebViewActivity::class.java)
                context.startActivity(intent)
            }
            "第三方SDK" -> {
                val context: Context = fragment.requireActivity()
                val intent = Intent()
                intent.putExtra("url", "sdk_list_agreement")
                intent.putExtra("title", "第三方SDK")
                intent.putExtra("type", 0)
                intent.setClass(context, WebViewActivity::class.java)
                context.startActivity(intent)
            }
            "关于我们" -> {
                val activity: FragmentActivity = fragment.requireActivity()
                // The activity is started with no extras.
                ActivityUtils.startActivity(activity, AboutActivity::class.java, emptyArray())
            }
            "意见反馈" -> {
                val activity: FragmentActivity = fragment.requireActivity()
                ActivityUtils.startActivity(activity, FeedbackActivity::class.java, emptyArray())
            }
            "撤销协议" -> {
                // Created once and kept on the fragment; later taps reuse it and only replace its
                // listener.
                if (fragment.revokeDialog == null) {
                    fragment.revokeDialog = RevokeDialog(fragment.requireActivity())
                }
                fragment.revokeDialog!!.clickListener = RevokeTipAction(fragment)
                fragment.revokeDialog!!.show()
            }
            else -> {}
        }
    }

}
