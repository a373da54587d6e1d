/*
 * A guzheng tuner screen: it listens to the microphone, estimates pitch and moves a speedometer
 * dial, whose colour and hint text show whether the pitch is in a small band around a chosen
 * target note. Picking a tuning mode relabels the 21 string buttons with that mode's note names.
 * Picking a string button looks up that name's frequency and makes it the target. onStart gets the
 * record-audio permission and starts a background audio dispatcher thread, and onStop stops it;
 * pitch callbacks are posted to the UI thread, where they read the target that the button
 * listeners write.
 */
package com.gallabex.guzheng.page2

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import be.tarsos.dsp.AudioDispatcher
import be.tarsos.dsp.AudioEvent
import be.tarsos.dsp.io.android.AudioDispatcherFactory
import be.tarsos.dsp.pitch.PitchDetectionHandler
import be.tarsos.dsp.pitch.PitchDetectionResult
import be.tarsos.dsp.pitch.PitchProcessor
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.gallabex.guzheng.MainActivity
import com.gallabex.guzheng.R
import com.gallabex.guzheng.databinding.FragmentDashboardBinding
import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup
import kotlin.math.abs
import kotlin.math.pow

class DashboardFragment : Fragment() {

    private lateinit var zitherButtonGroup: ThemedToggleButtonGroup
    private var _binding: FragmentDashboardBinding? = null
    private var pitchProcessor: PitchProcessor? = null
    private var dispatcher: AudioDispatcher? = null
    private lateinit var dashboardViewModel: DashboardViewModel

    // 当前模式
    private var currentMode = Mode.D
    private lateinit var speedView: PointerSpeedometer
    private lateinit var modeToggleButtonGroup: ThemedToggleButtonGroup
    private lateinit var tishiwenzi: TextView
    enum class Mode {
        D, C, F, G
    }

    // 不同模式下的音阶列表
    private val dNotes = arrayOf(
        "D", "E", "#F", "A", "B",
        "d", "e", "#f", "a", "b",
        "d1", "e1", "#f1", "a1", "b1",
        "d2", "e2", "#f2", "a2", "b2",
        "d3"
    )
    /**
     * Each note array holds exactly 21 names, one per string button, in rising frequency;
     * updateNoteButtonsText copies indexes 0 until 21 by position.
     */
    private val cNotes = arrayOf(
        "D", "E", "G", "A", "c",
        "d", "e", "g", "a", "c1",
        "d1", "e1", "g1", "a1", "c2",
        "d2", "e2", "g2", "a2", "c3",
        "d3"
    )
    private val fNotes = arrayOf(
        "D", "F", "G", "A", "c",
        "d", "f", "g", "a", "c1",
        "d1", "f1", "g1", "a1", "c2",
        "d2", "f2", "g2", "a2", "c3",
        "d3"
    )
    private val gNotes = arrayOf(
        "D", "E", "G", "A", "B",
        "d", "e", "g", "a", "b",
        "d1", "e1", "g1", "a1", "b1",
        "d2", "e2", "g2", "a2", "b2",
        "d3"
    )

    /**
     * Starts at the "d1" value (146.83 Hz); string selection overwrites it, and every detected
     * pitch is compared against it.
     */
    private var currentTargetFrequency = 146.83f
    private val RECORD_AUDIO_REQUEST_CODE = 101

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root


        dashboardViewModel.text.observe(viewLifecycleOwner) {
        }

        speedView = root.findViewById(R.id.speedView)
        speedView.backgroundCircleColor = ContextCompat.getColor(requireContext(), R.color.red)
        speedView.withTremble = false
        speedView.minSpeed = 0f
        // Initial fixed range; updateSpeedViewTarget later replaces the maximum with twice the
        // selected target.
        speedView.maxSpeed = 880f
        speedView.speedTo(0f)
        speedView.unit = "Hz"
        tishiwenzi = root.findViewById(R.id.textView8)
        zitherButtonGroup = root.findViewById(R.id.zitherNotesGroup)
        zitherButtonGroup.setOnSelectListener { button ->
            // 当用户从 ThemedToggleButtonGroup 中选择一个按钮时触发此方法
            val text = button.text
            // For example, "a1" maps to 220 Hz, so the dial range becomes 0–440 and the needle
            // moves to 220.
            currentTargetFrequency=getFrequencyForNote(text)
            updateSpeedViewTarget(currentTargetFrequency)
        }
        modeToggleButtonGroup = root.findViewById(R.id.modeToggleButtonGroup)
        modeToggleButtonGroup.setOnSelectListener { button ->
            val selectedText = button.text.toString()
            // Any label other than the four known ones falls back to the D-mode names.
            val selectedNotes = when (selectedText) {
                "C调" -> cNotes
                "D调" -> dNotes
                "F调" -> fNotes
                "G调" -> gNotes
                else -> dNotes  // 默认情况应始终有一个值
            }
            updateNoteButtonsText(selectedNotes)
            // After relabelling, the selected string keeps its position but shows a new name, so
            // the target is recomputed; index 12 reads "#f1" (185 Hz) in D mode and "g1" (196 Hz)
            // in G mode.
            zitherButtonGroup.selectedButtons.firstOrNull()?.let {
                currentTargetFrequency = getFrequencyForNote(it.text)
                updateSpeedViewTarget(currentTargetFrequency)
            }
        }
        // Runs after both listeners are set so the default selection goes through them.
        selectDefaultButtons()

        return root
    }

    fun startPitchDetection() {
        // 22050 Hz sample rate, 1024-sample buffers, no overlap; the PitchProcessor below must be
        // built with the same rate and buffer size.
        dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(22050, 1024, 0)

        val pdh = object : PitchDetectionHandler {
            override fun handlePitch(pitchDetectionResult: PitchDetectionResult, audioEvent: AudioEvent) {
                val pitchInHz = pitchDetectionResult.pitch
                // handlePitch runs on the dispatcher thread, so view updates are posted to the UI
                // thread; once the fragment is detached, activity is null and the update is
                // skipped.
                activity?.runOnUiThread {
                    // Results of zero or below are ignored, leaving the dial and hint on their
                    // last reading.
                    if (pitchInHz > 0) {
                        speedView.speedTo(pitchInHz)
                        updateSpeedView(pitchInHz, currentTargetFrequency)  // 传递当前目标频率

                    }
                }
            }
        }

        pitchProcessor = PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, 22050f, 1024, pdh)
        dispatcher?.addAudioProcessor(pitchProcessor)

        // The dispatcher's run loop blocks on microphone reads, so it gets its own thread; each
        // call builds a new dispatcher and replaces the stored reference.
        val audioThread = Thread(dispatcher, "Audio Dispatcher")
        audioThread.start()
    }

    // 根据选中的音符返回其对应的频率
    fun getFrequencyForNote(note: String): Float {
        // Lower case is one octave above upper case, and each digit suffix adds an octave,
        // doubling the frequency: "a" 110, "a1" 220, "a2" 440. An unknown label returns 0, which
        // gives a dial maximum of 0 and a zero tolerance.
        return when (note) {
            "d" -> 73.416f
            "e" -> 82.407f
            "#f" -> 92.499f
            "a" -> 110f
            "b" -> 123.47f
            "d1" -> 146.83f
            "e1" -> 164.81f
            "#f1" -> 185.00f
            "a1" -> 220f
            "b1" -> 246.94f
            "d2" -> 293.66f
            "e2" -> 329.63f
            "#f2" -> 369.99f
            "a2" -> 440f
            "b2" -> 493.88f
            "d3" -> 587.33f

            "D" ->  36.708f
            "E" -> 41.203f
            "F" -> 43.654f
            "#F" -> 46.249f
            "G" -> 48.999f
            "A" -> 55f
            "B" -> 61.735f

            "c" -> 65.406f
            "f" -> 87.307f
            "g" -> 97.999f
            "c1" -> 130.81f
            "f1" -> 174.61f
            "g1" -> 196f
            "c2" -> 261.63f
            "f2" -> 349.23f
            "g2" -> 392f
            "c3" -> 523.25f

            else -> 0f
        }
    }
fun updateNoteButtonsText(notes: Array<String>) {
    val buttons = zitherButtonGroup.buttons
    // Requires at least 21 buttons in the group and 21 entries in notes, otherwise indexing
    // throws.
    for (i in 0 until 21) {
        buttons[i].setText(notes[i])
    }
}
    /**
     * Worked example with target 146.83: the tolerance is about 0.85 Hz (10 cents). A pitch of
     * 147.5 differs by 0.67 and gives blue and "准了"; a pitch of 148 differs by 1.17 and gives red
     * and "高了"; a pitch of 145.5 gives green and "低了".
     */
    fun updateSpeedView(pitchInHz: Float, targetPitch : Float = 146.83f) {
        val frequencyDifference = pitchInHz - targetPitch
        val targetDiff=frequencyDifferenceInCents(targetPitch, 10f)
        Log.d("yinfen", targetDiff.toString())
        // 如果当前音高与目标音高的差距在某个阈值内
        if (abs(frequencyDifference) <= targetDiff) {
            speedView.backgroundCircleColor = ContextCompat.getColor(requireContext(), R.color.blue) // 准确颜色
            tishiwenzi.setText("准了")
        } else if (frequencyDifference > targetDiff) {
            speedView.backgroundCircleColor = ContextCompat.getColor(requireContext(), R.color.red) // 偏高的颜色
            tishiwenzi.setText("高了")
        } else if (frequencyDifference < -targetDiff) {
            speedView.backgroundCircleColor = ContextCompat.getColor(requireContext(), R.color.green) // 偏低的颜色
            tishiwenzi.setText("低了")
        }
    }

    fun updateSpeedViewTarget(targetFrequency: Float) {
        speedView.minSpeed = 0f
        // Twice the target puts the target at the dial's midpoint; the needle rests there until a
        // pitch arrives.
        speedView.maxSpeed = 2 * targetFrequency
        speedView.speedTo(targetFrequency)
    }

    // 计算目标音高范围
    fun frequencyDifferenceInCents(baseFrequency: Float, cents: Float): Float {
        // 返回音符升高指定音分后的频率与原频率的差值
        val scaledValue = (2.0.pow(cents.toDouble() / 1200.0)).toFloat()
        // 2^(10/1200) ≈ 1.00579, so the result is about 0.58% of the base. updateSpeedView uses
        // this same width on both sides of the target.
        return baseFrequency * (scaledValue - 1)
    }

    /**
     * Buttons are found by their current labels and then clicked, so the selection runs the same
     * listeners as a tap.
     */
    private fun selectDefaultButtons() {
        val defaultModeText = "D调"
        val defaultToneText = "D"

        var defaultModeButton: ThemedButton? = null
        for (button in modeToggleButtonGroup.buttons) {
            if (button.text == defaultModeText) {
                defaultModeButton = button
                break
            }
        }

        var defaultToneButton: ThemedButton? = null
        for (button in zitherButtonGroup.buttons) {
            if (button.text == defaultToneText) {
                defaultToneButton = button
                break
            }
        }

        // 选择默认调式按钮和音色按钮
        defaultModeButton?.performClick()
        // The mode is clicked before the string, so when the string's listener reads its label,
        // the label is already the D-mode name.
        defaultToneButton?.performClick()
    }

    override fun onStop() {
        super.onStop()
        // Stopping ends the dispatcher loop and its thread; the next onStart builds a fresh
        // dispatcher instead of restarting this one.
        dispatcher?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Without permission, an explanatory dialog comes before the system request; with
        // permission, checkAudioPermission goes straight to startPitchDetection.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showPermissionConfirmationDialog()
        } else {
            checkAudioPermission()
        }
        // Assumes the host is MainActivity; the cast throws under any other activity.
        if (!(activity as MainActivity).isShowing()) (activity as MainActivity).showBottomNavigationView()
    }

    fun checkAudioPermission() {
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO_REQUEST_CODE)
        } else {
            startPitchDetection()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            // Only one permission is requested, so only the first result is checked; a denial
            // starts nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPitchDetection()
            }
        }
    }

    /**
     * "否" only shows a toast; detection stays off until a later onStart asks again.
     */
    private fun showPermissionConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("应用需要访问麦克风以提供调音功能，您是否同意?")
            .setTitle("权限请求")
            .setPositiveButton("是") { _, _ ->
                checkAudioPermission()
            }
            .setNegativeButton("否") { _, _ ->
                Toast.makeText(requireContext(), "权限未授予，部分功能可能无法正常使用", Toast.LENGTH_SHORT).show()
            }
            .create()
            .show()
    }


}
