package app.util.permission

// Transitional stand-in until the activity-suggestions area lands the real ClickHelper.
object ClickHelper {
    interface OnBackListener {
        fun onBack()
    }
}
