/*
 * A poll step that requests work at MainActivity's current coordinates with false as the third
 * argument, and returns stopListen as its result.
 */
package com.cyviro.carwash.act.frag

import com.cyviro.carwash.act.MainActivity

class WorkFragmentWorkPoll(private val callback: WorkFragmentGetWorkCallback) : (Int, Unit) -> Boolean    {
    override fun invoke(p1: Int, p2: Unit): Boolean {
        callback.fragment.getWork(MainActivity.nowLocation.latitude.toString(), MainActivity.nowLocation.longitude.toString(), false)
        return MainActivity.stopListen
    }

}
