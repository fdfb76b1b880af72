/*
 * Keeps a list of tagged calls so they can be cancelled one at a time or by tag through the shared
 * requestManager instance.
 */
package com.cyviro.carwash.net

import java.util.LinkedList
import retrofit2.Call

/**
 * Package:com.cyviro.carwash.net
 * Description:类说明：请求管理类，用于管理请求，可按tag来取消特定请求
 */
class RequestManager {
    private val mCallWrappers = LinkedList<CallWrapper>()
    fun enqueue(callWrapper: CallWrapper?) {
        if (callWrapper == null) {
            return
        }
        // push inserts at the head, so the newest call is matched first.
        mCallWrappers.push(callWrapper)
    }

    fun cancel(call: Call<*>?) {
        if (call == null) {
            return
        }
        val length = mCallWrappers.size
        for (i in 0 until length) {
            // Only the first equal call is cancelled and removed, and later duplicates stay.
            if (call == mCallWrappers[i].call) {
                call.cancel()
                mCallWrappers.removeAt(i)
                break
            }
        }
    }

    fun cancel(tag: String?) {
        if (tag == null) {
            return
        }
        // Matches are removed from a copy, so the indices of the list being walked stay valid. The
        // list is then replaced by the copy.
        val temps = LinkedList(mCallWrappers)
        val length = mCallWrappers.size
        for (i in 0 until length) {
            val callWrapper = mCallWrappers[i]
            if (tag == callWrapper.tag) {
                callWrapper.call?.cancel()
                temps.remove(callWrapper)
            }
        }
        mCallWrappers.clear()
        mCallWrappers.addAll(temps)
    }

    companion object {
        val requestManager = RequestManager()
    }
}
