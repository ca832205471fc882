package com.quavelix.tsmxmpplib.utils.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * Streams the audio notes of the chat. play() starts a url, or resumes it after pause().
 * The listener gets the duration when the audio is ready, the position while it plays
 * (both in ms, on the main thread) and onCompleted() at its end.
 */
class AudioPlayer {

    companion object {
        private const val PROGRESS_INTERVAL_MS = 100L
    }

    var completionListener: AudioListener? = null

    private var mediaPlayer: MediaPlayer? = null
    private var url: String? = null
    private var prepared = false
    private var playWhenPrepared = false
    private val handler = Handler(Looper.getMainLooper())

    private val progressUpdater = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (prepared && player.isPlaying) {
                completionListener?.onProgressListener(player.currentPosition)
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    fun play(url: String) {
        val player = mediaPlayer
        if (player != null && url == this.url) {
            playWhenPrepared = true
            if (prepared) start(player)
            return
        }
        release()
        this.url = url
        playWhenPrepared = true
        val newPlayer = MediaPlayer()
        mediaPlayer = newPlayer
        newPlayer.setOnPreparedListener { mp ->
            prepared = true
            completionListener?.onAudioDuration(mp.duration)
            if (playWhenPrepared) start(mp)
        }
        // Also called after an error: the player is dropped so that the next play() starts afresh
        newPlayer.setOnCompletionListener {
            release()
            completionListener?.onCompleted()
        }
        newPlayer.setDataSource(url)
        newPlayer.prepareAsync()
    }

    fun pause() {
        playWhenPrepared = false
        handler.removeCallbacks(progressUpdater)
        val player = mediaPlayer
        if (player != null && prepared && player.isPlaying) player.pause()
    }

    private fun start(player: MediaPlayer) {
        player.start()
        handler.removeCallbacks(progressUpdater)
        handler.post(progressUpdater)
    }

    fun release() {
        handler.removeCallbacks(progressUpdater)
        mediaPlayer?.release()
        mediaPlayer = null
        url = null
        prepared = false
    }
}
