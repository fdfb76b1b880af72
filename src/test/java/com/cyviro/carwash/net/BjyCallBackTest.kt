/*
 * Drives BjyCallBack directly with Retrofit responses built in the test, recording each hook it
 * calls in calls. The tests check how a body's code, an HTTP error and a network failure are
 * routed to onSuccess, onBusinessFailure and onFinalResponse. In every case the final hook comes
 * last, after the success or failure hook.
 */
package com.cyviro.carwash.net

import android.content.Intent
import com.cyviro.carwash.LoginActivity
import com.cyviro.carwash.Screen
import com.cyviro.carwash.act.MainActivity
import com.cyviro.carwash.net.bean.BaseStringBean
import com.cyviro.carwash.util.SpUtil
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BjyCallBackTest {
    private val screen = Screen()
    private val calls = ArrayList<String>()
    /**
     * A real Retrofit call, needed only as the argument that onResponse and onFailure take; this
     * test never executes it.
     */
    private val call = RequestBuilder.netService.logout("", mapOf())
    private val callback = object : BjyCallBack<BaseStringBean>() {
        override fun onSuccess(result: BaseStringBean) { calls.add("success ${result.data}") }
        override fun onBusinessFailure(e: Exception) { calls.add("failure ${e.message}") }
        override fun onFinalResponse(isSuccess: Boolean) { calls.add("final $isSuccess") }
    }

    private fun answer(code: Int, msg: String = "msg"): List<String> {
        @Suppress("UNCHECKED_CAST")
        callback.onResponse(call as Call<BaseStringBean?>, Response.success(BaseStringBean().also {
            it.code = code; it.msg = msg; it.data = "d"
        }))
        // Waits 300 ms before the recorded calls are read; the expiry test needs this wait for the
        // login screen to be open. The same list is returned each time, so callers clear it
        // between answers.
        screen.settle(300)
        return calls
    }

    @Test
    fun codeOneSucceedsAndOtherCodesFailWithTheServersMessage() {
        assertEquals(listOf("success d", "final true"), answer(1))
        calls.clear()
        assertEquals(listOf("failure refused", "final false"), answer(0, "refused"))
    }

    @Test
    fun expiredLoginClearsTokenAndPasswordAndReturnsToLogin() {
        screen.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        SpUtil.token = "t"
        SpUtil.pass = "p"
        // Code 10001 counts as an expired login. The server's message goes to onBusinessFailure,
        // and the stored token and password are emptied.
        assertEquals(listOf("failure expired", "final false"), answer(10001, "expired"))
        assertEquals("", SpUtil.token)
        assertEquals("", SpUtil.pass)
        assertTrue(screen.activity is LoginActivity)
        // The default given here is true, so false proves the login screen was opened with splash
        // explicitly set to false.
        assertEquals(false, screen.activity.intent.getBooleanExtra("splash", true))
        screen.close()
    }

    @Test
    fun httpErrorsAndNetworkFailuresEndUnsuccessfully() {
        @Suppress("UNCHECKED_CAST")
        callback.onResponse(call as Call<BaseStringBean?>, Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")))
        // An HTTP 500 fails with the fixed message 网络异常, not with the body's text.
        assertEquals(listOf("failure 网络异常", "final false"), calls)
        calls.clear()
        @Suppress("UNCHECKED_CAST")
        callback.onFailure(call as Call<BaseStringBean?>, java.io.IOException("Canceled"))
        assertEquals(listOf("final false"), calls)
    }
}
