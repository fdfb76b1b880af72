/*
 * Models a Gson-read response whose data holds a list of order entries, with addresses, times,
 * plate, price, status and car details kept as strings.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class LocalBean : BaseBean() {
    /**
     * A reply without a data key keeps this empty list instead of null.
     */
    var data: List<DataBean> = ArrayList()
    class DataBean {
        @SerializedName("order_addr")
        var orderAddr: String? = ""

        @SerializedName("book_time")
        var bookTime: String = ""

        // book_time and bookTime are different JSON keys, so they fill two separate fields;
        // car_model and carModel below work the same way.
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

        // Read as a number: 0 unless the key is present with a numeric value.
        @SerializedName("is_beforeOrder")
        var isBeforeOrder: Int = 0

        var mobile: String? = ""
        var status: String? = ""
        var statusName: String? = ""
        var remark: String? = ""

        @SerializedName("car_model")
        var carModel: String? = ""

        @SerializedName("carModel")
        var carModelName: String? = ""
        var typeName: String? = ""
        var num: Int = 0
        var service: List<String> = ArrayList()
    }
}
