/*
 * Draws one plucked string as a quadratic curve from the left edge to a dot near the right edge,
 * and bends its middle to follow the finger's vertical position. Touch events move the shared
 * control point while the finger stays inside a band around the centre line. Leaving that band or
 * lifting the finger calls startAnimation, which springs the middle back to centre, plays the
 * string's sound and gives a short vibration. stringIndex, read from XML attributes in init,
 * chooses the colour, the stroke width and the raw audio resource.
 */
package com.gallabex.guzheng.page1

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.gallabex.guzheng.R

import kotlin.math.abs

class StringView(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {
    private var soundPool: SoundPool? = null
    private var soundId = 0
    private var streamId = 0
    private var stringIndex = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 5f
        color = Color.parseColor("#E0E0E0")
        style = Paint.Style.STROKE
    }

    private var animator: ValueAnimator? = null

    // 圆点画笔
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#C0C0C0")
        style = Paint.Style.FILL
    }

    // 弦颜色
    private val silverWhite = Color.parseColor("#C0C0C0")
    private val darkGreen = Color.parseColor("#01967D")

    private val path = Path()
    /**
     * width and height are still 0 while the view is being built, so this starts at (0, 0) until
     * onSizeChanged places it.
     */
    private val control = PointF(width / 2f, height / 2f)
    private var isDragging = false
    private var initialTouchY = 0f
    private var initialOffset = 0f
    /**
     * Half the height of the touch band around the centre line, in pixels.
     */
    private val MAX_DRAG_OFFSET = 80f
    private var vibrationAnimator: ValueAnimator? = null

    // 弦线粗细范围
    private val maxStrokeWidth = 10f
    private val minStrokeWidth = 1f
    /* 弦的端点内凹距离 */
    private val endPadding = 20f

    /* 圆半径 */
    private val circleRadius = 10f

    private var lastY = 0f

    private var isTouchInside = false   // 标记触摸是否在弦内

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private var springAnim: SpringAnimation? = null
    /* 震动 */
    private fun vibrate() {
        // VibrationEffect exists only from API 26, so older devices fall back to the plain 10 ms
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10)
        }
    }
    init {
        // 初始化弹簧动画
        springAnim = SpringAnimation(this, object : FloatPropertyCompat<StringView>("MiddleY") {
            override fun setValue(`object`: StringView?, value: Float) {
                control.y = value
                invalidate()
            }

            override fun getValue(`object`: StringView?) = control.y
        }).apply {
            setSpring(SpringForce().apply {
                setDampingRatio(0.3f)
                setStiffness(3000f)
            })
        }

        // 获取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.StringView).apply {
            stringIndex = getInt(R.styleable.StringView_stringIndex, 0)
            recycle()
        }

        // 如果是 3, 8, 13, 18，更改弦的颜色
        if (stringIndex in listOf(3, 8, 13, 18)) {
            paint.color = darkGreen
            circlePaint.color = darkGreen
        }

        // 设置根据stringIndex设置线条粗细
        paint.strokeWidth = 2f + (20 - stringIndex) * 0.5f // 粗细根据索引变化

        // 加载音频
        initSoundPool()
    }
    private fun initSoundPool() {
        // 限制最多播放几个声音
        soundPool = SoundPool.Builder().setMaxStreams(10000).build()
        // 第 n 根弦 -> audio_(n+1)
        val resId =
                resources.getIdentifier("audio_${stringIndex + 1}", "raw", context.packageName)
        soundId = soundPool?.load(context, resId, 1) ?: 0
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        control.x = w.toFloat() - endPadding
        control.y = h/2f
        // Width shrinks linearly with the index: 0 gives 10, 10 gives 10 - 9 * 0.5 = 5.5, and 20
        // gives 1.
        paint.strokeWidth = maxStrokeWidth - (maxStrokeWidth - minStrokeWidth) * (stringIndex / 20f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(0f, height / 2f)
        // The curve ends at control.x, where the dot is drawn. Its middle moves half as far as
        // control.y, because a quadratic curve's midpoint is (start + 2 * control + end) / 4. For
        // example, control.y 40 px above centre lifts the middle by 20 px.
        path.quadTo(width / 2f - endPadding, control.y, control.x, height / 2f)
        canvas.drawPath(path, paint)
        canvas.drawCircle(control.x, height / 2f, circleRadius, circlePaint)
    }

    private var isAnimating = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Stops any running spring so the finger takes the string again, and returns true so
            // later move and up events arrive.
            MotionEvent.ACTION_DOWN -> {
                isAnimating = false
                springAnim?.cancel()
                if (isWithinStringBounds(event.y)) {
                    control.y = event.y
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isWithinStringBounds(event.y)) {
                    springAnim?.cancel()
                    control.y = event.y
                    if (abs(control.y - height / 2) > MAX_DRAG_OFFSET) {
                        if (!isAnimating) {
                            startAnimation()
                            isAnimating = true
                        }
                    } else {
                        isAnimating = false
                    }
                    invalidate()
                } else {
                    // The finger has left the band, so the string is plucked. isAnimating keeps
                    // further moves outside the band from plucking it again.
                    if (!isAnimating) {
                        startAnimation()
                        isAnimating = true
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Plucks on release only if no pluck has already started during this drag.
                if (!isAnimating) {
                    startAnimation()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isWithinStringBounds(y: Float): Boolean {
        // height / 2 is integer division. With height 201 the centre is 100, so only y strictly
        // between 20 and 180 counts.
        return y > height / 2 - MAX_DRAG_OFFSET && y < height / 2 + MAX_DRAG_OFFSET
    }

    private fun startAnimation() {
        animator?.cancel()
        springAnim?.cancel()
        // Rests at the vertical centre. A damping ratio of 0.2 is well below 1, so the middle
        // overshoots and swings a few times before settling.
        val spring = SpringForce(height / 2f).apply {
            setDampingRatio(0.2f)
            setStiffness(1500f)
        }

        SpringAnimation(this, object : FloatPropertyCompat<StringView>("MiddleY") {
            override fun setValue(`object`: StringView?, value: Float) {
                control.y = value
                invalidate()
            }

            override fun getValue(`object`: StringView?) = control.y
        }).apply {
            setSpring(spring)
            setStartValue(control.y)
            start()
            // Stored so the next pluck, ACTION_DOWN or move inside the band cancels this spring
            // and the finger takes the string again.
            springAnim = this
        }
        // Sound and vibration fire once with each spring start.
        playAudioForString()
        vibrate()
    }

    private fun playAudioForString() {
        soundPool?.let {
            // 播放时返回 streamId
            streamId = it.play(soundId, 1f, 1f, 0, 0, 1f)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the loaded sample and its streams when the view leaves the window.
        soundPool?.release()
    }
}
