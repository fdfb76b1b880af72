/*
 * Keeps a process-wide list of live activities that callers add and remove themselves, so code
 * outside any activity can check whether one is open or close all, or all but one, of them.
 */
package com.cyviro.carwash

import android.app.Activity
import com.cyviro.carwash.util.e

object ActivityManager {
    private val actList = mutableListOf<Activity>()
    fun add(act: Activity) {
        e("ActivityManager", "add:" + act.javaClass.simpleName)
        actList.add(act)
    }
    fun del(act: Activity) {
        e("ActivityManager", "del:" + act.javaClass.simpleName)
        actList.remove(act)
    }
    fun findAct(actName: String): Boolean {
        var isContain = false
        for (act in actList) {
            isContain = act.javaClass.simpleName == actName
            if (isContain)break
        }
        return isContain
    }
    /**
     * finish() does not remove entries here, so the result reflects the list as it stood: it is
     * true only when the named activity was the list's single entry.
     */
    fun finishOtherAct(actName: String): Boolean {
        for (act in actList) {
            if (act.javaClass.simpleName != actName) {
                act.finish()
            }
        }
        if (actList.size == 1 && actList[0].javaClass.simpleName == actName) {
            return true
        }
        return false
    }
    fun finishAll() {
        for(act in actList){
            e("ActivityManager","finish:" + act.javaClass.simpleName)
            act.finish()
        }
        actList.clear()
    }
    fun hasAct() = actList.isNotEmpty()
}
