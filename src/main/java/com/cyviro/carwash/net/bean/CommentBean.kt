/*
 * Holds a list of service reviews; each entry maps snake-case JSON keys such as buyer_name and
 * comment_time onto camel-case properties.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class CommentBean: BaseBean() {

    var data = mutableListOf<DataBean>()

    class DataBean {

        var avatar: String? = ""

        // Declared non-null, but Gson sets fields by reflection, so an explicit JSON null still
        // stores null here.
        @SerializedName("service_label")
        var serviceLabel: MutableList<String> = mutableListOf()

        @SerializedName("comment_time")
        var commentTime: String? = ""

        @SerializedName("evaluate_cnt")
        var evaluateCnt: String? = ""

        @SerializedName("service_point")
        var servicePoint: String? = ""

        @SerializedName("buyer_name")
        var buyerName: String? = ""
    }
}
