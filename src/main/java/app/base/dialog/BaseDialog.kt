/*
 * Uses the app dialog theme. In onCreate it applies the subclass layout, turns on dimming behind
 * the window at getDimAmount, and then calls initView and bindViews in that order, so both hooks
 * can look up views. onStart runs the subclass's enter animator, if there is one, on the window's
 * decor view each time the dialog starts.
 */
package app.base.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.jf.blood.youjian.R

/**
 * Base of the app's dialogs: sets the layout and the dim behind it, then runs the view hooks.
 */
abstract class BaseDialog(protected val mContext: Context) : Dialog(mContext, R.style.BaseDialogTheme) {

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun bindViews() {}

    open fun getEnterAnimator(): AnimatorSet? = null

    open fun getExitAnimator(): AnimatorSet? = null

    open fun getDimAmount(): Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(getDimAmount())
        initView()
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        getEnterAnimator()?.apply { setTarget(window?.decorView) }?.start()
    }
}
