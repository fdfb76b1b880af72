/*
 * Reads the whole response body as text, parses it as a JSON object and lets the Gson adapter
 * build the result. When code is not "1", msg is first copied to errorInfo and data is dropped.
 */
package com.cyviro.carwash.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

/**
 * Package:com.cyviro.carwash.net
 */
class GsonResponseBodyConverter<T>(private val gson: Gson?, private val adapter: TypeAdapter<T>?) : Converter<ResponseBody, T?> {
	override fun convert(value: ResponseBody): T? {
		return try {
			//代表服务端的字符串
			val reader = value.charStream()
			val sb = StringBuilder()
			val buff = CharArray(1024)
			var len = 0
			while (reader.read(buff).also { len = it } != -1) {
				sb.append(String(buff, 0, len))
			}
			val response = sb.toString()
			val jo = JSONObject(response)
			// optString gives "" when code is missing, so that case lands in else. A numeric 1
			// reads as "1".
			when (jo.optString("code")) {
				"1" -> {
					adapter?.fromJson(jo.toString())
				}
				"0" -> {
					jo.put("errorInfo", jo.optString("msg"))
					jo.remove("data")
					adapter?.fromJson(jo.toString())
				}
				else -> {
					jo.put("errorInfo", jo.optString("msg"))
					jo.remove("data")
					adapter?.fromJson(jo.toString())
				}
			}
		} catch (e: JSONException) {
			e.printStackTrace()
			// Malformed JSON yields null, and BjyCallBack reports that as 请求失败.
			null
		} finally {
			// The body is closed on every path, including a parse or read failure.
			value.close()
		}
	}
}
