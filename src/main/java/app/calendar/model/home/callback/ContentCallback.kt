/*
 * A callback that receives a single piece of String content.
 */
package app.calendar.model.home.callback

interface ContentCallback {
    fun onContent(content: String)
}
