/*
 * Serializes a request value through the Gson adapter into an in-memory buffer and returns it as a
 * UTF-8 JSON request body.
 */
package com.cyviro.carwash.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter

/**
 * Package:com.cyviro.carwash.net
 * Description:借助gson把T转化为RequestBody
 */
class GsonRequestBodyConverter<T> : Converter<T, RequestBody> {
	private val gson: Gson?
	private val adapter: TypeAdapter<T>?
	override fun convert(value: T): RequestBody {
		val buffer = Buffer()
		val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
		val jsonWriter = gson?.newJsonWriter(writer)
		adapter?.write(jsonWriter, value)
		// Closing the JSON writer also closes and flushes the OutputStreamWriter. Without this,
		// buffered characters would be missing from the bytes read next.
		jsonWriter?.close()
		return RequestBody.create(
			MEDIA_TYPE,
			buffer.readByteString()
		)
	}

	companion object {
		private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
		private val UTF_8 = Charset.forName("UTF-8")
	}

	constructor(gson: Gson?, adapter: TypeAdapter<T>?) {
		this.gson = gson
		this.adapter = adapter
	}
}
