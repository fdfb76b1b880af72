package com.cyviro.carwash.util

import java.security.MessageDigest

/**
 * Request signature: the MD5 hex of the parameters sorted by key, as k=v joined with &.
 */
object Md5Util {
    fun getSignValue(map: Map<String, String?>): String {
        val text = map.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
