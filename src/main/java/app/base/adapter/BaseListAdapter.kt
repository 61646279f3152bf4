package app.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the app's list adapters, over BRVAH's quick adapter.
 */
abstract class BaseListAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    fun setData(list: MutableList<T>) = setList(list)
}
