/*
 * Binds each dustbin entry to an item_dustbin row, writing its content into tv_text and toggling
 * the tv_red marker by position.
 */
package app.dustbin

import android.content.Context
import app.base.adapter.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jf.blood.youjian.R

class DustbinAdapter(mcontext: Context) :
    BaseListAdapter<Any>(R.layout.item_dustbin) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val dustbinItem: DustbinItem = item as DustbinItem
        holder.setText(R.id.tv_text, dustbinItem.content)
        // Only the first (newest) entry shows the marker
        if (holder.adapterPosition == 0) {
            holder.setGone(R.id.tv_red, false)
        } else {
            // Rows are recycled, so a reused row must hide the marker again explicitly.
            holder.setGone(R.id.tv_red, true)
        }
    }
}
