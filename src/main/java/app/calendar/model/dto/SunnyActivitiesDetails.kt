/*
 * Holds one activity's parent id, id, title, content, image string and collect flag as a mutable
 * Serializable value whose text form, equality and hash all use these six properties.
 */
package app.calendar.model.dto

import java.io.Serializable

/**
 * 活动实体类
 * @property parentId Int 父类id
 * @property id Int
 * @property title String
 * @property content String
 * @property imageString String
 * @property isCollect Boolean
 * @constructor
 */
class SunnyActivitiesDetails(
    var parentId: Int,
    var id: Int,
    var title: String,
    var content: String,
    var imageString: String,
    var isCollect: Boolean
) : Serializable
{
    // Wraps the three strings in single quotes, unlike the numbers and the flag.
    override fun toString(): String {
        return "SunnyActivitiesDetails(parentId=$parentId, id=$id, title='$title', content='$content', imageString='$imageString', isCollect=$isCollect)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SunnyActivitiesDetails) return false

        // All six properties must match; since they are var, changing one while the object is a
        // map key or set element changes its equality and hash.
        if (parentId != other.parentId) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (imageString != other.imageString) return false
        if (isCollect != other.isCollect) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in order with multiplier 31, e.g. parentId 1 and id 2 give 31*1+2 =
        // 33 before the strings.
        var result = parentId
        result = 31 * result + id
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + imageString.hashCode()
        // The flag counts as 1 or 0.
        result = 31 * result + if (isCollect) 1 else 0
        return result
    }

}
