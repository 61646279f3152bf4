/*
 * Callback that starts WebViewActivity from the fragment's activity, passing a fixed query-page
 * address in the "url" extra and a heading in the "title" extra.
 */
package adapter.agreement

import android.content.Context
import android.content.Intent
import app.dortador.ui.revoke.AgreementFragment
import com.jf.blood.home.web.WebViewActivity

class IcpRecordAction(private val fragment: AgreementFragment) : () -> kotlin.Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity.
        val context = fragment.requireActivity()
        val intent = Intent()
        intent.putExtra("url", "https://beian.miit.gov.cn/#/Integrated/recordQuery")
        intent.putExtra("title", "ICP/IP地址/域名信息备案管理系统")
        intent.setClass(context, WebViewActivity::class.java)
        context.startActivity(intent)
    }
}
