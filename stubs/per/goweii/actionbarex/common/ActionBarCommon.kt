// Stand-in for the ActionBarEx library's ActionBarCommon, which no registry here serves: a bar
// with a back control on the left and a title.
package per.goweii.actionbarex.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ActionBarCommon(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val leftIcon = TextView(context).apply {
        text = "‹ 返回"
        setPadding(24, 24, 24, 24)
    }

    val titleTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 18f
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(leftIcon)
        addView(titleTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnLeftIconClickListener(listener: View.OnClickListener) {
        leftIcon.setOnClickListener(listener)
    }
}
