/*
 * Response whose data is a single nullable string, empty by default.
 */
package com.cyviro.carwash.net.bean

class BaseStringBean : BaseBean(){

    var data: String?=""
}
