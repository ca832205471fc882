package com.quavelix.tsmxmpplib.utils.audio

import android.media.MediaRecorder
import android.os.SystemClock

import java.io.File

/**
 * Records the audio notes of the chat (AAC in MPEG-4, .m4a) into the temporary directory,
 * which Android sets to the app's cache directory.
 */
class AudioRecorder private constructor() {

    companion object {
        val audioRecorder: AudioRecorder by lazy { AudioRecorder() }
    }

    private var mediaRecorder: MediaRecorder? = null
    private var startTime = 0L

    fun record(name: String): File {
        val file = File(System.getProperty("java.io.tmpdir"), name)
        // MediaRecorder needs this order: source, then format, then encoder and output file, and
        // only then prepare() and start().
        val recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(file.absolutePath)
        recorder.prepare()
        recorder.start()
        mediaRecorder = recorder
        startTime = SystemClock.elapsedRealtime()
        return file
    }

    /**
     * @return the length of the recording in ms
     */
    fun stopRecording(): Int {
        // Clearing the field before stopping makes a second call return 0 instead of stopping the
        // same recorder twice.
        val recorder = mediaRecorder ?: return 0
        mediaRecorder = null
        // Measured before stop(), so the time that stop() takes is not counted in the note's
        // length.
        val duration = (SystemClock.elapsedRealtime() - startTime).toInt()
        // stop() throws when too little audio was captured. release() still frees the microphone,
        // and the exception reaches the caller.
        try {
            recorder.stop()
        } finally {
            recorder.release()
        }
        return duration
    }
}
