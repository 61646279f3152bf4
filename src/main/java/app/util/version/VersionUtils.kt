/*
 * Compares version strings.
 */
package app.util.version

object VersionUtils {
    /** True when remote is newer than current, comparing the dot-separated numbers in turn. */
    fun compare(current: String, remote: String): Boolean {
        // Non-numeric or missing parts count as 0. For example, 1.2 against 1.10 gives a diff of
        // 8, so true; 1.2 against 1.2.0 is equal, so false.
        val c = current.split(".").map { it.toIntOrNull() ?: 0 }
        val r = remote.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(c.size, r.size)) {
            val diff = r.getOrElse(i) { 0 } - c.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
