/*
 * Gson-mapped reply whose data object holds one nullable integer type, defaulting to 0.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class TalkLatLon : BaseBean() {
    @SerializedName("data")
    var data: DataBean = DataBean()

    class DataBean {
        @SerializedName("type")
        var type: Int? = 0

    }

}
