/*
 * Holds a balance history response as a list of entries. Each entry records one change with its
 * amount, resulting balance, time, description, remark and linked order. SerializedName maps the
 * snake-case JSON keys onto camel-case properties.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class BalanceLogBean :BaseBean() {

    var data = mutableListOf<DataBean>()

    class DataBean {

        // The numeric code comes from bus_type, and the separate JSON key busType fills
        // busTypeName, so the two keys must not be swapped.
        @SerializedName("bus_type")
        var busType: Int = 0

        /**
         * 类型
         */
        var type: Int = 0

        /**
         * 余额记录表Id
         */
        @SerializedName("balance_log_id")
        var balanceLogId: String? = ""

        /**
         * 时间
         */
        @SerializedName("create_time")
        var createTime: String? = ""

        /**
         * 变更金额
         */
        var change: String? = ""

        /**
         * 变更后金额
         */
        var balance: String? = ""

        /**
         * 描述
         */
        var description: String? = ""

        /**
         * 备注
         */
        var remark: String? = ""

        /**
         * 订单Id
         */
        @SerializedName("order_id")
        var orderId: String? = ""

        /**
         * 业务说明
         */
        @SerializedName("busType")
        var busTypeName: String? = ""
    }
}
