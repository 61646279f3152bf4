/*
 * onCreateView inflates getLayoutId without attaching it. onViewCreated then calls initView,
 * initViews, initData and loadData, so each hook can use requireView and sees whatever earlier
 * hooks set up.
 */
package app.dortador.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab fragments: inflates the layout, then runs the hooks in this order.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initData()
        loadData()
    }
}
