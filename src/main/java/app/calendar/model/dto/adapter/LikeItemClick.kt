/*
 * Holds one row's holder so the click can run later. Invoking it calls the imported
 * notifyItemClick extension on the adapter with that holder.
 */
package app.calendar.model.dto.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlelia.siuallxla.sunnyactivities.ywtxkkaj.notifyItemClick

// Click on a cell of the like list: hands the cell's activity to the page's item click listener.
class LikeItemClick(private val page: LikeListAdapter, private val holder: BaseViewHolder) : () -> Unit {
    override fun invoke() = page.notifyItemClick(holder)
}
