/*
 * Lists the activity types and styles the row at selectedPosition as selected. A tap only goes to
 * onBind, and the adapter never changes the selection on its own. The caller must set
 * selectedPosition and rebind, as ItemCallback does before it calls onTypeSelected.
 */
package com.lorlelia.siuallxla.sunnyactivities.ywtxkkaj

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.jf.blood.home.R
import app.calendar.model.dto.SunnyActivitiesType

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class SunnyActivitiesTypeAdapter : BaseQuickAdapter<SunnyActivitiesType, BaseViewHolder>(R.layout.item_sunny_type) {
    /**
     * 0 makes the first row selected at the start; an index outside the list leaves every row
     * unselected.
     */
    var selectedPosition = 0
    var onTypeSelected: ((Int, SunnyActivitiesType) -> Unit)? = null
    var onBind: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    init {
        // A tap on a row is handed to onBind with the row's position.
        setOnItemClickListener { adapter, view, position -> onBind?.invoke(adapter, view, position) }
    }

    /**
     * Replaces the whole list without touching selectedPosition, so the same index stays selected
     * in the new list.
     */
    fun setItems(list: MutableList<SunnyActivitiesType>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: SunnyActivitiesType) {
        val title = holder.getView<TextView>(R.id.title)
        // Only rows whose bound position equals selectedPosition are styled as selected. Changing
        // selectedPosition alone redraws nothing until those rows are rebound.
        if (holder.adapterPosition == selectedPosition) {
            // Both branches set the text, typeface, colour, check icon and background, so a
            // recycled holder never keeps the look of the other state.
            title.text = item.title
            title.setTypeface(null, Typeface.BOLD)
            title.textColorResource = R.color.s11E8FF
            holder.setVisible(R.id.ivCheck, true)
            holder.itemView.backgroundResource = R.drawable.rounded_rectangular_11e8ff_borders
        } else {
            title.text = item.title
            title.setTypeface(null, Typeface.NORMAL)
            title.textColorResource = R.color.s011415
            holder.setGone(R.id.ivCheck, true)
            holder.itemView.backgroundResource = R.drawable.rounded_rectangular_ffffff_borders
        }

    }
}
