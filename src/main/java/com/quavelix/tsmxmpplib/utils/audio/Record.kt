/*
 * Holds one recording session under a random .m4a name and hands capture to
 * AudioRecorder.audioRecorder. The file stays null until start runs, and stop saves whatever
 * stopRecording returns.
 */
package com.quavelix.tsmxmpplib.utils.audio

import java.io.File
import java.util.UUID

internal class Record {

    var file: File? = null
        private set

    private val prefix = "Audio_"
    private val mimeType = "audio/mp4"
    private var nameRecord: String = ""
    private var durationMillis: Int = 0

    init {
        // The UUID gives each Record its own name, such as "Audio_<uuid>.m4a".
        nameRecord = "$prefix${UUID.randomUUID()}.m4a"
    }

    fun start() {
        file = AudioRecorder.audioRecorder.record(nameRecord)
    }

    fun stop() {
        durationMillis = AudioRecorder.audioRecorder.stopRecording()
    }
}
