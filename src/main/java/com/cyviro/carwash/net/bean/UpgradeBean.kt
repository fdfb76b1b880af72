/*
 * Gson-mapped upgrade reply whose data gives a download URL, a version name and a title, each
 * defaulting to an empty string.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class UpgradeBean : BaseBean() {
    @SerializedName("data")
    var data: DataBean = DataBean()

    class DataBean {
        @SerializedName("downloadurl")
        var downloadurl: String? = ""

        @SerializedName("versionname")
        var versionname: String? = ""

        @SerializedName("title")
        var title: String? = ""
    }

}
