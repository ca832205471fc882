/*
 * Callbacks for reporting an audio clip's duration, progress and completion.
 */
package com.quavelix.tsmxmpplib.utils.audio

interface AudioListener {

    fun onAudioDuration(duration: Int)

    fun onProgressListener(progress: Int)

    fun onCompleted()
}
