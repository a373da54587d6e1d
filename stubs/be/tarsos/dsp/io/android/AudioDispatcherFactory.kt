// Stand-in for TarsosDSP's Android module, which no registry here serves: the served TarsosDSP
// core reads the microphone through android.media.AudioRecord, 16-bit mono PCM.
package be.tarsos.dsp.io.android

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import be.tarsos.dsp.AudioDispatcher
import be.tarsos.dsp.io.TarsosDSPAudioFormat
import be.tarsos.dsp.io.UniversalAudioInputStream
import java.io.InputStream

object AudioDispatcherFactory {

    @JvmStatic
    fun fromDefaultMicrophone(sampleRate: Int, audioBufferSize: Int, bufferOverlap: Int): AudioDispatcher {
        val minBufferSize = AudioRecord.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        // A buffer under the minimum is raised to that minimum here, whereas TarsosDSP's own
        // factory throws IllegalArgumentException instead.
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minBufferSize, audioBufferSize * 2)
        )
        val microphone = object : InputStream() {
            override fun read(): Int = throw UnsupportedOperationException()

            override fun read(buffer: ByteArray, offset: Int, length: Int) = record.read(buffer, offset, length)

            override fun close() {
                record.stop()
                record.release()
            }
        }
        val format = TarsosDSPAudioFormat(sampleRate.toFloat(), 16, 1, true, false)
        record.startRecording()
        return AudioDispatcher(UniversalAudioInputStream(microphone, format), audioBufferSize, bufferOverlap)
    }
}
