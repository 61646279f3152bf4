// Stand-in for the NumberPickerView library, which no registry serves: Android's own NumberPicker
// (minValue, maxValue, value, displayedValues) with the library's in-scrolling listener on top.
package cn.carbswang.android.numberpickerview.library

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class NumberPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    fun interface OnValueChangeListenerInScrolling {
        fun onValueChangeInScrolling(picker: NumberPickerView, oldVal: Int, newVal: Int)
    }

    /**
     * Uses NumberPicker's single value-change listener, so this replaces any listener set through
     * setOnValueChangedListener, where the library keeps the two apart.
     */
    fun setOnValueChangeListenerInScrolling(listener: OnValueChangeListenerInScrolling?) {
        setOnValueChangedListener { _, oldVal, newVal ->
            listener?.onValueChangeInScrolling(this, oldVal, newVal)
        }
    }
}
