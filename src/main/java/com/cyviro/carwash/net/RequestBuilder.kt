/*
 * Builds the single Retrofit instance and its ClientApi service, with an OkHttp client that adds
 * auth and device headers to each request and logs bodies. execute registers a call with
 * RequestManager under a tag and then enqueues it with a BjyCallBack, so requests can later be
 * cancelled by tag. The toRequestBody helpers wrap text and JPEG bytes as request bodies.
 */
package com.cyviro.carwash.net

import com.cyviro.carwash.BASE_URL
import com.cyviro.carwash.inter.ClientApi
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.e
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Package:com.cyviro.carwash.net
 * Description:类说明：请求数据生成器
 */
object RequestBuilder {
	private val RETROFIT = Retrofit.Builder()
		.baseUrl(System.getProperty("carwash.baseUrl", BASE_URL))
		.client(genericClient())
		.addConverterFactory(GsonConverterFactory.create())
		.build()
	val netService: ClientApi = RETROFIT.create(ClientApi::class.java)

	fun <T : BaseBean> execute(call: Call<T>, tag: String, callback: BjyCallBack<T>): Call<T> {
		// Registering before enqueue means the call can already be cancelled by tag when the
		// request starts.
		RequestManager.requestManager.enqueue(CallWrapper(call, tag))
		call.enqueue(callback)
		return call
	}

	private fun genericClient(): OkHttpClient {
		//声明日志类，不输出登录令牌
		val httpLoggingInterceptor = HttpLoggingInterceptor { message: String ->
			if (!message.startsWith("XX-Token:")) {
				e("retrofitBack", message)
			}
		}
		//设置日志级别
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
		return OkHttpClient.Builder()
			.connectTimeout(20L, TimeUnit.SECONDS) //设置连接超时时间
			.readTimeout(20L, TimeUnit.SECONDS) //设置读取超时时间
			.writeTimeout(20L, TimeUnit.SECONDS) //设置写的超时时间
			.addInterceptor(Interceptor { chain: Interceptor.Chain ->
				//设置网络请求的Header
				val request = chain.request().newBuilder()
					.addHeader("XX-Token", SpUtil.token)
					.addHeader("XX-Device-Type", "android")
					.addHeader("XX-Device-ID", SpUtil.deviceId)
					.addHeader("XX-App-Version", "1.5.3")
					.addHeader("Connection", "close")
					.build()
				chain.proceed(request)
			})
			.addInterceptor(httpLoggingInterceptor)
			.build()
	}

	fun toRequestBody(value: String): RequestBody { //NotNull
		return RequestBody.create(MediaType.parse("text/plain"), value)
	}

	fun toRequestBody(img: ByteArray): RequestBody { //NotNull
		return RequestBody.create(MediaType.parse("image/jpeg"), img)
	}

	fun toPartMap(map: Map<String, String>): MutableMap<String, RequestBody> {
		val maps = HashMap<String, RequestBody>(0)
		for (key in map.keys) {
		}
		return maps
	}
}
