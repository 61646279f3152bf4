/*
 * Holds the back-button callback type that screens implement.
 */
package app.util.permission

object ClickHelper {
    // What a screen's back button does.
    interface OnBackListener {
        fun onBack()
    }
}
