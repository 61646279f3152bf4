/*
 * A date key and that day's decisions; equality and hashing use both. HistoricalDecisionsAdapter
 * sorts tempScheduleBeanList in place on bind, which changes the hash. A record should therefore
 * not sit in a hash-based set while it is shown.
 */
package app.calendar.model.dto.entity

/**
 * * 日期弹窗Bean
 *  * @property date String
 *  * @property tempScheduleBeanList MutableList<HistoricalDecision>
 *  * @constructor
 *  */
class DayRecord(var date: String, var tempScheduleBeanList: MutableList<HistoricalDecision>) {
    /**
     * Equality depends on the list contents in order, so two dialogs with the same date and the
     * same entries in a different order are unequal.
     */
    override fun toString() =
        "DayRecord(date='$date', tempScheduleBeanList=$tempScheduleBeanList)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayRecord) return false

        if (date != other.date) return false
        // List equality checks each pair of HistoricalDecision entries in order, using their own
        // equals.
        if (tempScheduleBeanList != other.tempScheduleBeanList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // A list's hash combines each element's hash in order, so it changes when an entry is
        // added, removed or reordered.
        result = 31 * result + tempScheduleBeanList.hashCode()
        return result
    }
}
