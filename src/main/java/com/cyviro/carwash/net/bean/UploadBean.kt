/*
 * Gson-mapped upload reply whose data holds url, filename and imageUrl, three separate JSON keys
 * read independently of each other.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class UploadBean : BaseBean() {
    @SerializedName("data")
    var data: DataBean = DataBean()

    class DataBean {

        @SerializedName("url")
        var url: String? = ""

        @SerializedName("filename")
        var filename: String? = ""

        @SerializedName("imageUrl")
        var imageUrl: String? = ""
    }

}
