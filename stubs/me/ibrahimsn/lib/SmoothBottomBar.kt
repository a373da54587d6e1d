// Stand-in for the SmoothBottomBar library, which no registry here serves: a row of tab titles
// that marks the active one and reports the tapped one.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class SmoothBottomBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var onItemSelected: ((Int) -> Unit)? = null

    var itemActiveIndex = 0
        set(value) {
            field = value
            for (i in 0 until childCount) {
                getChildAt(i).setBackgroundColor(if (i == value) Color.parseColor("#01967D") else Color.WHITE)
                (getChildAt(i) as TextView).setTextColor(if (i == value) Color.WHITE else Color.DKGRAY)
            }
        }

    fun setItems(vararg titles: String) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener {
                    itemActiveIndex = index
                    onItemSelected?.invoke(index)
                }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        itemActiveIndex = itemActiveIndex
    }
}
