/*
 * Exercises the play tab's strings and the tuner tab under Robolectric. The string test reaches
 * StringView's private soundPool and control fields by reflection, to count plucks and follow the
 * string's bend. The tuner tests cover the note labels in each mode, the dial's range and needle,
 * the in-tune band, pitch read from a synthetic microphone feed, and the permission dialog.
 */
package com.gallabex.guzheng

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.PointF
import android.media.SoundPool
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gallabex.guzheng.page1.StringView
import com.gallabex.guzheng.page2.DashboardFragment
import com.github.anastr.speedviewlib.PointerSpeedometer
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class PlayAndTuneTest {

    private lateinit var app: App

    @After
    fun stopMicrophone() {
        // app is lateinit, so each test must assign it before anything can throw. Otherwise this
        // read also fails, with UninitializedPropertyAccessException.
        app.controller.pause().stop()
    }

    @Test
    fun pluckingAStringPlaysItsSoundAndVibrates() {
        app = App()
        // Child 5 of the home layout is expected to be the string that plays R.raw.audio_6.
        val string = (app.screen.requireView() as ViewGroup).getChildAt(5) as StringView
        val soundPool = StringView::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(string) as SoundPool
        // Half the view's height is the resting line, and every y offset below is measured from
        // it.
        val rest = string.height / 2f
        fun touch(action: Int, y: Float) =
            string.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        fun plucks() = shadowOf(soundPool).getResourcePlaybacks(R.raw.audio_6).size

        touch(MotionEvent.ACTION_DOWN, rest)
        touch(MotionEvent.ACTION_MOVE, rest + 20)
        assertEquals(0, plucks())
        // Leaving the band plucks once; lifting after that does not pluck again.
        touch(MotionEvent.ACTION_MOVE, rest + 200)
        touch(MotionEvent.ACTION_MOVE, rest + 300)
        touch(MotionEvent.ACTION_UP, rest + 300)
        assertEquals(1, plucks())
        // Going down and up on the resting line without leaving the band still plucks, which
        // brings the count to 2.
        touch(MotionEvent.ACTION_DOWN, rest)
        touch(MotionEvent.ACTION_UP, rest)
        assertEquals(2, plucks())
        val vibrator = string.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The vibrator shadow keeps the length of the last vibration.
        assertEquals(10L, shadowOf(vibrator).milliseconds)
        // A finger that comes back into the band takes the string from the running spring.
        val control = StringView::class.java.getDeclaredField("control")
            .apply { isAccessible = true }.get(string) as PointF
        touch(MotionEvent.ACTION_DOWN, rest)
        touch(MotionEvent.ACTION_MOVE, rest + 200)
        touch(MotionEvent.ACTION_MOVE, rest + 30)
        // Letting the looper run 200 ms gives any running animation time to move the string;
        // control.y must still be at the finger's +30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(rest + 30, control.y)
    }

    private fun tuner(): DashboardFragment = app.tab(1) as DashboardFragment

    private fun notes() = app.activity.findViewById<ThemedToggleButtonGroup>(R.id.zitherNotesGroup).buttons

    private fun select(groupId: Int, text: String) =
        app.activity.findViewById<ThemedToggleButtonGroup>(groupId).buttons.first { it.text == text }.performClick()

    private val dial get() = app.activity.findViewById<PointerSpeedometer>(R.id.speedView)
    private val hint get() = app.activity.findViewById<TextView>(R.id.textView8).text.toString()
    private fun color(id: Int) = ContextCompat.getColor(app.activity, id)

    @Test
    fun modesRelabelTheNotesAndANoteSetsTheDial() {
        app = App()
        tuner()
        val labels = mapOf(
            "C调" to "D E G A c d e g a c1 d1 e1 g1 a1 c2 d2 e2 g2 a2 c3 d3",
            "F调" to "D F G A c d f g a c1 d1 f1 g1 a1 c2 d2 f2 g2 a2 c3 d3",
            "G调" to "D E G A B d e g a b d1 e1 g1 a1 b1 d2 e2 g2 a2 b2 d3",
            "D调" to "D E #F A B d e #f a b d1 e1 #f1 a1 b1 d2 e2 #f2 a2 b2 d3"
        )
        for ((mode, notes) in labels) {
            select(R.id.modeToggleButtonGroup, mode)
            assertEquals(notes, notes().joinToString(" ") { it.text })
        }
        select(R.id.zitherNotesGroup, "a1")
        // Choosing a1 sets the dial's maximum to 440 and the needle to half of it.
        assertEquals(440f, dial.maxSpeed)
        assertEquals(220f, dial.speed)
        // The selected #f1 button reads g1 in C调, and the dial follows it.
        select(R.id.zitherNotesGroup, "#f1")
        select(R.id.modeToggleButtonGroup, "C调")
        // g1 gives 392, and the needle again sits at half, 196.
        assertEquals(392f, dial.maxSpeed)
        assertEquals(196f, dial.speed)
    }

    @Test
    fun tenCentsEitherSideIsInTune() {
        app = App()
        val tuner = tuner()
        // 10 cents above 146.83 Hz is 0.85 Hz.
        for ((pitch, expected) in listOf(146.83f + 0.84f to "准了", 146.83f - 0.84f to "准了",
                146.83f + 0.86f to "高了", 146.83f - 0.86f to "低了")) {
            // Ten cents below 146.83 Hz is about 0.846 Hz, so 0.84 Hz falls inside the band on
            // both sides and 0.86 Hz falls outside.
            tuner.updateSpeedView(pitch, 146.83f)
            assertEquals(expected, hint)
        }
        assertEquals(color(R.color.green), dial.backgroundCircleColor)
    }

    @Test
    fun microphonePitchMovesTheDialAgainstTheTarget() {
        var frequency = 220.0
        // sample keeps counting across reads, so each buffer continues the time axis of the one
        // before.
        var sample = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    for (i in 0 until size / 2) {
                        // The wave is generated for 22050 samples per second at amplitude 8000,
                        // and each 16-bit sample is written low byte first. The tuner must record
                        // at that rate to read the tone as its own frequency.
                        val value = (8000 * sin(2 * PI * frequency * sample++ / 22050)).toInt()
                        buffer[offset + 2 * i] = value.toByte()
                        buffer[offset + 2 * i + 1] = (value shr 8).toByte()
                    }
                    return size / 2 * 2
                }
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app = App()
        tuner()
        select(R.id.zitherNotesGroup, "a1")
        // Each tone is paired with the colour, and through the map below with the hint, that the
        // dial must show against the a1 target.
        for ((tone, expected) in listOf(220.0 to R.color.blue, 233.0 to R.color.red, 207.0 to R.color.green)) {
            frequency = tone
            val text = mapOf(R.color.blue to "准了", R.color.red to "高了", R.color.green to "低了")[expected]
            // Pitch results arrive asynchronously, so the loop idles the main looper and sleeps by
            // turns, for at most 10 seconds, until the hint matches. On timeout the assertions
            // below report the mismatch.
            val end = System.currentTimeMillis() + 10_000
            while (hint != text && System.currentTimeMillis() < end) {
                app.idle()
                Thread.sleep(20)
            }
            assertEquals(text, hint)
            assertEquals(color(expected), dial.backgroundCircleColor)
            assertEquals(tone.toFloat(), dial.speed, 2f)
        }
    }

    @Test
    fun withoutMicrophonePermissionTheDialogAsks() {
        app = App()
        tuner()
        // The dialog the tuner opens is used again after its negative button, which toasts that
        // permission was not granted. Its positive button must then issue a RECORD_AUDIO request.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.idle()
        assertEquals("权限未授予，部分功能可能无法正常使用", ShadowToast.getTextOfLatestToast())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        val request = shadowOf(app.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
    }
}
