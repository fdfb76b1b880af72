/*
 * Gson-mapped response whose data key holds a list of records, each with bank name, card, amount,
 * fee, several ids, status and creation time, all kept as strings.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class RecordBean : BaseBean() {
    /**
     * Starts as an empty list, so a reply without a data key yields no rows.
     */
    @SerializedName("data")
    var data: List<DataBean> = ArrayList()

    class DataBean {
        @SerializedName("id")
        var id: String? = ""

        @SerializedName("bankname")
        var bankname: String? = ""

        @SerializedName("bankcard")
        var bankcard: String? = ""

        @SerializedName("money")
        var money: String? = ""

        // Fee amount read from pay_poundage, kept as text like money.
        @SerializedName("pay_poundage")
        var payPoundage: String? = ""

        @SerializedName("balance_id")
        var balanceId: String? = ""

        @SerializedName("poundage_id")
        var poundageId: String? = ""

        @SerializedName("name")
        var name: String? = ""

        // Display text for the status, read apart from the raw status value below.
        @SerializedName("statusName")
        var statusName: String? = ""

        @SerializedName("status")
        var status: String? = ""

        @SerializedName("create_time")
        var createTime: String? = ""
    }

}
