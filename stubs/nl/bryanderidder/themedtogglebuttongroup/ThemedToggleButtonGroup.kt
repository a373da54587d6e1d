// Stand-in for the ThemedToggleButtonGroup library's group, which no registry here serves: a
// wrapping row of ThemedButtons where a click selects one button at a time and tells the listener.
package nl.bryanderidder.themedtogglebuttongroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class ThemedToggleButtonGroup(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {

    val buttons = mutableListOf<ThemedButton>()
    val selectedButtons: List<ThemedButton> get() = buttons.filter { it.isChecked }
    private var listener: ((ThemedButton) -> Unit)? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is ThemedButton) {
            buttons.add(child)
            child.setOnClickListener {
                buttons.forEach { it.isChecked = it == child }
                listener?.invoke(child)
            }
        }
    }

    fun setOnSelectListener(listener: (ThemedButton) -> Unit) {
        this.listener = listener
    }
}
