package com.cyviro.carwash.act.frag

import com.cyviro.carwash.act.MainActivity

/**
 * Refetches work at the current location each time it is invoked; both arguments are ignored.
 */
class WorkFragmentGetWork1OnSuccess2(private val getWork1: WorkFragmentGetWorkCallback) : (Int, Unit) -> Boolean    {
    override fun invoke(p1: Int, p2: Unit): Boolean {
        getWork1.fragment.getWork(MainActivity.nowLocation.latitude.toString(), MainActivity.nowLocation.longitude.toString(), false)
        // Returns MainActivity.stopListen to the caller.
        return MainActivity.stopListen
    }

}
