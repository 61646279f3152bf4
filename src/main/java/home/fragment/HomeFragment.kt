/*
 * Builds the home screen, where three images open the blood sugar, blood pressure and dustbin
 * screens and an underlined text opens a web page. initView sets the shared preference flag
 * "is_home_xy" to true. onResume reads that flag, clears it and shows a dialog in the fy_xy frame.
 * So the dialog appears once after each initView, on the next resume. Each click stream uses
 * throttleFirst to drop repeat taps.
 */
package home.fragment

import app.dortador.ui.base.BaseFragment
import android.content.Intent
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.TextView
import com.app.bloodpressure.ui.BloodPressureActivity
import com.lorlelia.siuallxla.bloodsugar.BloodSugarActivity
import com.lorlelia.siuallxla.dustbin.DustbinActivity
import com.jf.blood.home.web.WebViewActivity
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.util.ActivityUtils
import app.util.permission.DialogHelper
import common.util.SpUtils
import com.jf.blood.youjian.R
import java.util.concurrent.TimeUnit

/**
 * 主页
 */
class HomeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {

        // Must be set here so the first onResume after the view is built finds it true.
        SpUtils.putBoolean("is_home_xy", true)

        //血糖
        RxView.clicks(requireView().findViewById(R.id.im_home_fun_xt))
            .throttleFirst(1, TimeUnit.SECONDS) // 单位可以自己设置 (秒)
            .subscribe {
                // throttleFirst passes the first click and drops any others within one second, so
                // a double tap opens one screen.
                ActivityUtils.startActivity(requireActivity(), BloodSugarActivity::class.java)
            }

        //血压
        RxView.clicks(requireView().findViewById(R.id.im_home_fun_xy))
            .throttleFirst(1, TimeUnit.SECONDS) // 单位可以自己设置 (秒)
            .subscribe {
                ActivityUtils.startActivity(
                    requireActivity(),
                    BloodPressureActivity::class.java
                )
            }

        RxView.clicks(requireView().findViewById(R.id.im_home_fun_ljt))
            .throttleFirst(1, TimeUnit.SECONDS) // 单位可以自己设置 (秒)
            .subscribe {
                ActivityUtils.startActivity(requireActivity(), DustbinActivity::class.java)
            }

        //备案
        val tv = requireView().findViewById<TextView>(R.id.ll_beian)
        // Assigning replaces the paint's other flags with the underline flag alone.
        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG//华线

        //备案
        RxView.clicks(requireView().findViewById(R.id.ll_beian))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // This link uses a two-second window, and the intent passes url and title extras
                // to WebViewActivity.
                val intent = Intent()
                intent.putExtra(
                    "url",
                    "https://beian.miit.gov.cn/#/Integrated/recordQuery"
                )
                intent.putExtra("title", "ICP/IP地址/域名信息备案管理系统")
                intent.setClass(requireActivity(), WebViewActivity::class.java)
                requireActivity().startActivity(intent)
            }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Clearing the flag before showing means later resumes skip the dialog until initView sets
        // it again.
        if (SpUtils.getBoolean("is_home_xy")) {
            SpUtils.putBoolean("is_home_xy", false)
            DialogHelper.show(
                requireActivity(), requireView().findViewById<FrameLayout>(
                    R.id.fy_xy
                )
            )
        }
    }
}
