/*
 * Models a Gson-read list of messages, where each entry combines mb_-prefixed message keys with
 * mbr_-prefixed keys.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class MsgBean : BaseBean() {
    var data: List<DataBean> = ArrayList()

    class DataBean {
        @SerializedName("mbr_isReaded")
        var mbrIsReaded = 0

        @SerializedName("mb_id")
        var mbId: Int = 0

        @SerializedName("mb_type")
        var mbType: Int = 0

        @SerializedName("mb_uid")
        var mbUid: String? = ""

        @SerializedName("mb_ctime")
        var mbCtime: String? = ""

        @SerializedName("mb_title")
        var mbTitle: String? = ""

        @SerializedName("mb_content")
        var mbContent: String? = ""

        @SerializedName("mb_annex")
        var mbAnnex: String? = ""

        @SerializedName("mbr_id")
        var mbrId: Int = 0
        // Has no annotation, so it is filled only from an "open" key and otherwise stays false.
        var open: Boolean = false
    }
}
