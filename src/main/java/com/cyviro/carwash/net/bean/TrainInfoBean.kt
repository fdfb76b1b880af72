/*
 * Gson-mapped reply describing an address, main and train contact names and phones, an area code
 * and an area name.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class TrainInfoBean : BaseBean() {
    /**
     * Nullable but preset to an empty DataBean, so it stays non-null unless the reply sets data to
     * null.
     */
    @SerializedName("data")
    var data: DataBean? = DataBean()

    class DataBean {
        @SerializedName("addr")
        var addr: String? = ""

        @SerializedName("main_name")
        var mainName: String? = ""

        @SerializedName("main_tel")
        var mainTel: String? = ""

        @SerializedName("train_name")
        var trainName: String? = ""

        @SerializedName("train_tel")
        var trainTel: String? = ""

        @SerializedName("a_code")
        var aCode: String? = ""

        @SerializedName("areaName")
        var areaName: String? = ""
    }

}
