/*
 * Status fields shared by responses: a numeric code and two message strings, defaulting to 0 and
 * empty.
 */
package com.cyviro.carwash.net.bean

open class BaseBean {
    var code=0
    var msg=""
    var errorInfo=""
}
