/*
 * Holds a status code, message and error text around a data payload whose type each subclass
 * fixes.
 */
package com.cyviro.carwash.inter

abstract class BaseBeanInterface<T> {
    var code : Int = 0
    var msg: String = ""
    abstract var data : T
    var errorInfo: String = ""
}
