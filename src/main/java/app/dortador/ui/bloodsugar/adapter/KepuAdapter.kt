/*
 * Each bind writes the item's title into the row's title view and binds nothing else, so a
 * recycled row shows only the new item's title.
 */
package app.dortador.ui.bloodsugar.adapter

import app.base.adapter.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.nsytwga.xyahkxk.KePuBean

/**
 * Rows of the article list, one title each.
 */
class KepuAdapter : BaseListAdapter<KePuBean>(R.layout.item_kepu) {
    override fun convert(holder: BaseViewHolder, item: KePuBean) {
        holder.setText(R.id.tv_kepu_title, item.title)
    }
}
