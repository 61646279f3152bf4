/*
 * A plain id and title pair, compared, hashed and printed by both fields.
 */
package app.calendar.model.dto

/**
 *  dialog选择实体类
 * @property id Int 序号
 * @property title String 内容
 * @constructor
 */
class SunnyActivitiesType(
    var id: Int,
    var title: String
)
{
    override fun toString() =
        "SunnyActivitiesType(id=$id, title='$title')"


    /**
     * Equal only when both id and title match. Hashing uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SunnyActivitiesType) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // For id 2 and title "a", whose hash is 97, the result is 31 * 2 + 97 = 159.
        result = 31 * result + title.hashCode()
        return result
    }
}
