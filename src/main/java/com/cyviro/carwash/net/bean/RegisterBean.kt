/*
 * Gson-mapped registration reply whose nested data object carries only a token string.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class RegisterBean : BaseBean() {
    @SerializedName("data")
    var data: DataBean? = DataBean()

    class DataBean {
        @SerializedName("token")
        var token: String? = ""
    }

}
