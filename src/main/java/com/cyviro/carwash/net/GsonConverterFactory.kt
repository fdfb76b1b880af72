/*
 * A Retrofit converter factory that hands both directions to Gson. For each declared type it gets
 * a Gson TypeAdapter and wraps it in GsonResponseBodyConverter or GsonRequestBodyConverter, and
 * all of these share the one Gson. Instances come only from create, which defaults to a new Gson.
 */
package com.cyviro.carwash.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Package:com.cyviro.carwash.net
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class GsonConverterFactory private constructor(private val gson: Gson?) : Converter.Factory() {
    init {
        // Rejects a null Gson when the factory is built, before any request is converted.
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
    }

    // 取response的json字符串,然后转换为对象
    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *> {
        // The unchecked cast lets one converter class serve any response type.
        return GsonResponseBodyConverter<Any?>(gson, gson?.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>?)
    }

    // 把json参数转换成请求参数   json->RequestBody
    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?,
                                      methodAnnotations: Array<Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody> {
        return GsonRequestBodyConverter<Any?>(gson, gson?.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>?)
    }

    companion object {
        @JvmOverloads
        fun create(gson: Gson = Gson()): GsonConverterFactory {
            return GsonConverterFactory(gson)
        }
    }

}
