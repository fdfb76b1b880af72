/*
 * Turns Retrofit callbacks into three hooks for subclasses: onSuccess, onBusinessFailure and
 * onFinalResponse. A non-200 HTTP status is sent to onFailure. A 200 body is passed through ktTask
 * and then judged by its code field. On every path onFinalResponse runs last, so subclasses can
 * end loading state there.
 */
package com.cyviro.carwash.net

import android.content.Intent
import com.cyviro.carwash.ActivityManager
import com.cyviro.carwash.LoginActivity
import com.cyviro.carwash.MyApplication
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.e
import com.cyviro.carwash.util.ktTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Package:com.cyviro.carwash.net
 * Description:用于后台返回的数据的处理
 */
abstract class BjyCallBack<T> : Callback<T?> where T : BaseBean {
	override fun onResponse(call: Call<T?>, response: Response<T?>) {
		// Example: status 500 becomes RuntimeException("500"), and onFailure reports it as 网络异常.
		if (response.code() != 200) {
			onFailure(call, java.lang.RuntimeException(response.code().toString()))
		} else {
			ktTask({ preProcess(call, response) }) { result -> afterProcess(result) }
		}
	}

	private fun afterProcess(result: T?) {
		if (result != null) {
			if (1 == result.code) {
				onSuccess(result)
				onFinalResponse(true)
			} else if (10001 == result.code) {
				onBusinessFailure(java.lang.RuntimeException(result.msg))
				onFinalResponse(false)
				SpUtil.token = ""
				SpUtil.pass = ""
				//登录失效，跳转到登录界面
				if (ActivityManager.findAct("MainActivity")) {
					val instance = MyApplication.instance
					val intent = Intent(instance, LoginActivity::class.java)
					// The start comes from the application context, not an Activity, and Android
					// requires NEW_TASK for that.
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
					intent.putExtra("splash", false)
					instance.startActivity(intent)
				}
			} else {
				onBusinessFailure(java.lang.RuntimeException(result.msg))
				onFinalResponse(false)
			}
		} else {
			onBusinessFailure(java.lang.RuntimeException("请求失败"))
			onFinalResponse(false)
		}
	}

	override fun onFailure(call: Call<T?>, t: Throwable) {
		e("请求失败:$t")
		// A null message, or one containing Canceled or Socket closed, skips onBusinessFailure,
		// but onFinalResponse(false) still runs.
		if (t.message != null && !t.message!!.contains("Canceled")) {
			if (t.message != null && !t.message!!.contains("Socket closed")) {
				onBusinessFailure(java.lang.RuntimeException("网络异常"))
			}
		}
		onFinalResponse(false)
	}

	private fun preProcess(call: Call<T?>, response: Response<T?>): T? {
		return response.body()
	}

	abstract fun onBusinessFailure(e: Exception)
	abstract fun onFinalResponse(isSuccess: Boolean)
	abstract fun onSuccess(result: T)
}
