/*
 * Declares one callback that receives a text result through onResult.
 */
package app.login.data.adapter.callback

interface BaseListAdapter {
    fun onResult(content: String)
}
