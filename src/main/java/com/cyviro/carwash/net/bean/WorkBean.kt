/*
 * Gson-mapped work status reply whose data holds three single orders, an on-duty flag, a version
 * name, a balance and a list of finished orders. Every order, single or in the list, shares the
 * nested OrderBean shape, which WorkFormBean also reuses for its single-order reply.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class WorkBean : BaseBean() {
    @SerializedName("data")
    var data: DataBean? = DataBean()

    class DataBean {
        // The three single-order fields default to null, so an absent key means no order object,
        // unlike finishOrder, which starts as an empty list.
        @SerializedName("beforeOrder")
        var beforeOrder: OrderBean? = null

        @SerializedName("bookOrder")
        var bookOrder: OrderBean? = null

        // Integer flag read from is_on_duty, 0 when the key is absent.
        @SerializedName("is_on_duty")
        var isOnDuty: Int = 0

        @SerializedName("workOrder")
        var workOrder: OrderBean? = null

        @SerializedName("versionname")
        var versionname: String? = ""

        @SerializedName("balance")
        var balance: String? = ""

        @SerializedName("finishOrder")
        var finishOrder: List<OrderBean> = ArrayList()

        // One order record, whose strings and list start empty when their keys are absent.
        class OrderBean {
            @SerializedName("is_beforeOrder")
            var isBeforeOrder: Int = 0

            @SerializedName("num")
            var num: Int = 0

            @SerializedName("remark")
            var remark: String? = ""

            @SerializedName("order_addr")
            var orderAddr: String? = ""

            // book_time and bookTime are distinct JSON keys mapped to two fields, so both are kept
            // side by side.
            @SerializedName("book_time")
            var bookTime: String = ""

            @SerializedName("bookTime")
            var bookTimeString: String = ""

            @SerializedName("finish_time")
            var finishTime: String = ""

            @SerializedName("number_plate")
            var numberPlate: String? = ""

            @SerializedName("order_id")
            var orderId: String? = ""

            @SerializedName("total_price")
            var totalPrice: String? = ""

            @SerializedName("mobile")
            var mobile: String? = ""

            @SerializedName("status")
            var status: String? = ""

            @SerializedName("statusName")
            var statusName: String? = ""

            // car_model and carModel likewise map to two separate fields, carModel and
            // carModelName.
            @SerializedName("car_model")
            var carModel: String? = ""

            @SerializedName("carModel")
            var carModelName: String? = ""

            @SerializedName("typeName")
            var typeName: String? = ""

            // Service entries as a list of strings, empty by default.
            @SerializedName("service")
            var service: List<String> = ArrayList()
        }
    }
}
