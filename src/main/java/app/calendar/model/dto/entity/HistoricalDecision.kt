/*
 * One recorded spin. DecisionTurntableFragment sets date to year, month and day joined by dashes
 * with no padding. It sets title to the turntable title, content to the chosen option, the begin
 * fields to the current clock, and label to a string resource, then saves the whole list as JSON.
 * label is left out of toString, equals and hashCode, so entries that differ only in label compare
 * equal and print the same.
 */
package app.calendar.model.dto.entity

/**
 * 日期弹窗列表Bean
 * @property date String
 * @property title String
 * @property content String
 * @property beginYear Int
 * @property beginMonth Int
 * @property beginDay Int
 * @property beginHour Int
 * @property beginMinute Int
 * @property beginSecond Int
 * @constructor
 */
class HistoricalDecision(
    var date: String,
    var title: String,
    var content: String,
    var beginYear: Int,
    var beginMonth: Int,
    var beginDay: Int,
    var beginHour: Int,
    var beginMinute: Int,
    var beginSecond: Int,
    var label: String
)
{
    override fun toString() =
        "HistoricalDecision(date='$date', title='$title', content='$content', beginYear=$beginYear, beginMonth=$beginMonth, beginDay=$beginDay, beginHour=$beginHour, beginMinute=$beginMinute, beginSecond=$beginSecond)"

    /**
     * Compares all nine fields, so two entries at the same date and time but with different title
     * or content are distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoricalDecision) return false

        // Entries built by the fragment take date from the three begin date fields, yet both date
        // and those fields are compared.
        if (date != other.date) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (beginYear != other.beginYear) return false
        if (beginMonth != other.beginMonth) return false
        if (beginDay != other.beginDay) return false
        if (beginHour != other.beginHour) return false
        if (beginMinute != other.beginMinute) return false
        if (beginSecond != other.beginSecond) return false

        return true
    }

    /**
     * Uses exactly the fields compared in equals, so equal entries hash alike. Int overflow wraps
     * silently, which is harmless here. All fields are var, so changing one while the object is
     * stored in a HashSet or used as a HashMap key leaves it unfindable.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + beginYear
        result = 31 * result + beginMonth
        result = 31 * result + beginDay
        result = 31 * result + beginHour
        result = 31 * result + beginMinute
        // The last field is added unscaled, so two entries that differ only by beginSecond 5 and 6
        // get hashes exactly 1 apart.
        result = 31 * result + beginSecond
        return result
    }


}
