/*
 * Binds each BloodPressureRecord to a row: a stage background and label picked from its two
 * readings, the measurement time, and both values. The checks run from the highest threshold down
 * and the first match wins, so a record falls in the higher stage of its two readings. Only the
 * low stage needs both readings under their limits; anything not caught by a check is shown as
 * normal.
 */
package app.calendar.model.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.bloodpressure.ui.bean.BloodPressureRecord

class BloodPressureRecordAdapter : BaseQuickAdapter<BloodPressureRecord, BaseViewHolder>
(
    com.jf.blood.youjian.R.layout.item_list
){
    override fun convert(holder: BaseViewHolder, item: BloodPressureRecord) {
        val bloodPressureRecord = item
        // Classify by systolic (ssy) and diastolic (szy) pressure, highest stage first
        if (bloodPressureRecord.ssy>=180||bloodPressureRecord.szy>=110){
            holder.setBackgroundResource(com.jf.blood.youjian.R.id.heightView_item,com.jf.blood.youjian.R.drawable.bg_gztz_3)
            holder.setText(com.jf.blood.youjian.R.id.textView_list_pre,"高血压三期")
        }else if (bloodPressureRecord.ssy>=160||bloodPressureRecord.szy>=100){
            holder.setBackgroundResource(com.jf.blood.youjian.R.id.heightView_item,com.jf.blood.youjian.R.drawable.bg_gztz_2)
            holder.setText(com.jf.blood.youjian.R.id.textView_list_pre,"高血压二期")
        }else if (bloodPressureRecord.ssy>=140||bloodPressureRecord.szy>=90){
            holder.setBackgroundResource(com.jf.blood.youjian.R.id.heightView_item,com.jf.blood.youjian.R.drawable.bg_gztz_1)
            holder.setText(com.jf.blood.youjian.R.id.textView_list_pre,"高血压一期")
        }else if (bloodPressureRecord.ssy>=120||bloodPressureRecord.szy>=80){
            holder.setBackgroundResource(com.jf.blood.youjian.R.id.heightView_item,com.jf.blood.youjian.R.drawable.bg_zcpg)
            holder.setText(com.jf.blood.youjian.R.id.textView_list_pre,"正常偏高")
        }else if (bloodPressureRecord.ssy<90&&bloodPressureRecord.szy<60){
            holder.setBackgroundResource(com.jf.blood.youjian.R.id.heightView_item,com.jf.blood.youjian.R.drawable.bg_low)
            holder.setText(com.jf.blood.youjian.R.id.textView_list_pre,"低血压")
        }else {
            holder.setBackgroundResource(com.jf.blood.youjian.R.id.heightView_item,com.jf.blood.youjian.R.drawable.bg_zheng)
            holder.setText(com.jf.blood.youjian.R.id.textView_list_pre,"正常血压")
        }

        // time must hold at least five elements. Elements 3 and 4 are zero-padded, so 9 and 5 give
        // 09:05.
        val str1 = String.format("%02d", bloodPressureRecord.time!![3]);
        val str2 = String.format("%02d", bloodPressureRecord.time!![4]);
        // Elements 0–2 are joined with dots and not padded, so single-digit values stay one digit.
        var timeS = bloodPressureRecord.time!![0].toString()+"."+bloodPressureRecord.time!![1]+"."+bloodPressureRecord.time!![2]+" "+str1+":"+str2
        holder.setText(com.jf.blood.youjian.R.id.textView_list_date,timeS)
        holder.setText(com.jf.blood.youjian.R.id.textView_list_xuezu,bloodPressureRecord.ssy.toString())
        holder.setText(com.jf.blood.youjian.R.id.textView_list_mb,bloodPressureRecord.szy.toString())
    }
}
