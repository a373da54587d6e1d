// Stand-in for the ThemedToggleButtonGroup library's button, which no registry here serves: a
// label taken from android:text that its group marks as selected or not.
package nl.bryanderidder.themedtogglebuttongroup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class ThemedButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(24, 12, 24, 12)
    }

    val text: String get() = label.text.toString()

    var isChecked = false
        set(value) {
            field = value
            setBackgroundColor(if (value) Color.parseColor("#01967D") else Color.parseColor("#E0E0E0"))
            label.setTextColor(if (value) Color.WHITE else Color.BLACK)
        }

    init {
        addView(label)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            label.text = getString(0)
            recycle()
        }
        isChecked = false
    }

    fun setText(text: String) {
        label.text = text
    }
}
