package com.lorlelia.siuallxla.sunnyactivities.ywtxkkaj

import app.calendar.model.dto.adapter.LikeListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// Passes a click on the holder's row to the item click listener, if one is set.
fun LikeListAdapter.notifyItemClick(holder: BaseViewHolder) {
    // The position is read when the click fires, so it gives the row's current place in the list,
    // not the one it was bound at.
    onItemClick?.invoke(holder.adapterPosition, getItem(holder.adapterPosition))
}
