/*
 * Plays short sounds from one shared pool of up to five streams; init loads clips before play
 * picks one by tag.
 */
package com.cyviro.carwash.util

import android.content.Context
import android.media.SoundPool
import com.cyviro.carwash.R

object SoundUtil {

    private var currentId = 0
    private var reserveId = 0
    private var cancelId = 0
    /**
     * Stream of the latest play, the only one stop halts; earlier streams keep playing.
     */
    private var streamId = 0
    private val soundPool = SoundPool.Builder().setMaxStreams(5).build()
    const val CURRENT_SOUND = "current"
    const val RESERVE_SOUND = "reserve"
    const val CANCEL_SOUND = "cancel"

    fun init(context: Context) {
        currentId = soundPool.load(context, R.raw.media_current, 1)
        cancelId = soundPool.load(context, R.raw.media_cancel, 1)
    }


    fun play(tag: String) {
        // Tags other than CURRENT_SOUND and CANCEL_SOUND are ignored.
        when (tag) {
            CURRENT_SOUND -> streamId = soundPool.play(currentId, 1f, 1f, 0, 0, 1f)
            CANCEL_SOUND -> streamId = soundPool.play(cancelId, 1f, 1f, 0, 0, 1f)
        }
    }


    fun stop(){
        soundPool.stop(streamId)
    }

    //释放
    fun release() {
        soundPool.release()
    }

}
