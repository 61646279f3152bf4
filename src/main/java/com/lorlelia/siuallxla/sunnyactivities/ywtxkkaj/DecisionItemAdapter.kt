/*
 * Binds each historical decision to a row of item_sunny_activities: its title, its content, and
 * its label followed by the begin hour and minute, both padded to two digits.
 */
package com.lorlelia.siuallxla.sunnyactivities.ywtxkkaj

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.DecimalFormat

import com.jf.blood.home.R
import app.calendar.model.dto.entity.HistoricalDecision as SunnyActivity

class DecisionItemAdapter(val activity: Activity) : BaseQuickAdapter<SunnyActivity, BaseViewHolder>(R.layout.item_sunny_activities) {
    /**
     * The "00" pattern pads to at least two digits. For example, hour 7 and minute 5 render as
     * "label:07:05".
     */
    var decimalFormat = DecimalFormat("00")
    /**
     * Called for each row bound, so a recycled row gets all three texts replaced.
     */
    override fun convert(holder: BaseViewHolder, item: SunnyActivity) {
        holder.setText(R.id.sunnyTv, item.title)
        holder.setText(R.id.contentTv, item.content)
        holder.setText(R.id.dateTv, "${item.label}:${decimalFormat.format(item.beginHour)}:${decimalFormat.format(item.beginMinute)}")
    }
}
