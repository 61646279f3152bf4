/*
 * Binds each DayRecord to a row with its date label and a nested list of that day's decisions.
 * Each bind sorts the record's own list in place, newest begin time first, and hands that same
 * list to a fresh DecisionItemAdapter. The sort changes the record itself, so its equals and
 * hashCode can change while the adapter shows it.
 */
package app.calendar.model.dto

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseListAdapter
import app.calendar.model.dto.entity.DayRecord
import com.lorlelia.siuallxla.sunnyactivities.ywtxkkaj.DecisionItemAdapter
import common.util.todayDate as currentTimeS
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
class HistoricalDecisionsAdapter(val activity: Activity) : BaseListAdapter<DayRecord>(R.layout.item_dialog) {

    var innerAdapter: DecisionItemAdapter? = null
    /**
     * Null-asserted in convert, so a null here fails on the first bind. It must hold at least
     * three entries.
     */
    var timeParts: IntArray? = currentTimeS()
    var timeFormat = SimpleDateFormat("HH:mm:ss")

    override fun convert(holder: BaseViewHolder, item: DayRecord) {
        // timeParts is read once when the adapter is built, so the "今日" label follows that day,
        // not the bind time. The key joins the first three fields with dashes and no padding.
        if ((item.date == "${timeParts!![0]}-${timeParts!![1]}-${timeParts!![2]}")){
            holder.setText(R.id.dateTextView,"今日")
        } else{
            holder.setText(R.id.dateTextView,item.date)
        }
        val innerRecyclerView = holder.getView<RecyclerView>(R.id.innerRecyclerView)
        innerRecyclerView.layoutManager = LinearLayoutManager(context)
        // Each bind makes a new inner adapter; the field keeps only the last bound row's.
        innerAdapter = DecisionItemAdapter(activity)
        innerRecyclerView.adapter = innerAdapter
        // later times come first
        item.tempScheduleBeanList.sortWith { o1, o2 ->
            val time1 = timeFormat.parse("${o1?.beginHour}:${o1.beginMinute}:${o1.beginSecond}")
            val time2 = timeFormat.parse("${o2?.beginHour}:${o2.beginMinute}:${o2.beginSecond}")
            // The swapped arguments give descending order: 14:00:00 sorts ahead of 09:30:00.
            compareValues(time2, time1)
        }
        innerAdapter?.setNewData(item.tempScheduleBeanList)
    }
}
