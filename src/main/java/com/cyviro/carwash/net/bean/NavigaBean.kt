/*
 * Models a Gson-read reply holding a status, two string lists and a numeric service_time; data
 * itself may be null.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class NavigaBean : BaseBean() {
    var data: DataBean? = DataBean()

    class DataBean {
        var status: String? = ""
        var concel_order: List<String> = ArrayList()
        var service: List<String> = ArrayList()

        @SerializedName("service_time")
        var serviceTime: Long = 0
    }
}
