// Stand-in for the SpeedView library's PointerSpeedometer, which no registry here serves: a plain
// dial in backgroundCircleColor with a needle at the speed between minSpeed and maxSpeed.
package com.github.anastr.speedviewlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PointerSpeedometer(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var backgroundCircleColor = Color.GRAY
        set(value) { field = value; invalidate() }
    var withTremble = false
    var minSpeed = 0f
    var maxSpeed = 100f
    var unit = ""
    var speed = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun speedTo(speed: Float) {
        this.speed = speed.coerceIn(minSpeed, maxSpeed)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        paint.color = backgroundCircleColor
        canvas.drawCircle(cx, cy, radius, paint)
        // The needle sweeps 270 degrees clockwise from the lower left.
        val fraction = if (maxSpeed > minSpeed) (speed - minSpeed) / (maxSpeed - minSpeed) else 0f
        val angle = Math.toRadians(135.0 + 270.0 * fraction)
        paint.color = Color.WHITE
        paint.strokeWidth = radius / 20
        canvas.drawLine(cx, cy, cx + 0.8f * radius * cos(angle).toFloat(),
            cy + 0.8f * radius * sin(angle).toFloat(), paint)
        paint.textSize = radius / 4
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("%.1f %s".format(speed, unit), cx, cy + radius / 2, paint)
    }
}
