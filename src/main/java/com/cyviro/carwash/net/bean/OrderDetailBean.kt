/*
 * Describes one order's full detail as Gson maps it from JSON. @SerializedName ties snake_case
 * keys to camelCase properties, and unannotated properties use their own names as keys. DataBean
 * carries the order, its complaint and handling state, pricing and car, and nests EvaBean for the
 * customer's evaluation. Every property has a default, so a key missing from the response leaves
 * that default in place.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class OrderDetailBean : BaseBean() {
    var data: DataBean = DataBean();

    class DataBean {

        @SerializedName("order_id")
        var orderId: String? = ""
        @SerializedName("create_time")
        var createTime: String? = ""
        var remark: String? = ""
        var status: String? = ""
        @SerializedName("is_vip")
        var isVip: String? = ""
        @SerializedName("number_plate")
        var numberPlate: String? = ""
        @SerializedName("finish_time")
        var finishTime: String? = ""
        @SerializedName("update_time")
        var updateTime: String? = ""
        @SerializedName("arrive_time")
        var arriveTime: String? = ""
        @SerializedName("order_addr")
        var orderAddr: String? = ""
        var lat: String? = ""
        var lng: String? = ""
        var mobile: String? = ""
        @SerializedName("is_complaint")
        var isComplaint: String? = ""
        @SerializedName("complaint_cnt")
        var complaintCnt: String? = ""
        @SerializedName("is_deal")
        var isDeal: String? = ""
        @SerializedName("deal_result")
        var dealResult: String? = ""
        @SerializedName("complaint_type")
        var complaintType: String? = ""
        @SerializedName("deal_type")
        var dealType: String? = ""
        @SerializedName("comment_time")
        var commentTime: String? = ""
        @SerializedName("front_pic")
        var frontPic: String? = ""
        var statusName: String? = ""
        var vipName: String? = ""
        /**
         * Two JSON keys feed the booking time. "book_time" fills this Long, while "bookTime" fills
         * bookTimeString below, so both forms can arrive in the same response.
         */
        @SerializedName("book_time")
        var bookTime: Long = 0L
        @SerializedName("bookTime")
        var bookTimeString: String? = ""
        @SerializedName("complaint_type_name")
        var complaintTypeName: List<String> = ArrayList()
        @SerializedName("deal_type_name")
        var dealTypeName: String? = ""
        /**
         * Nullable, so an explicit null for evaluate in the JSON replaces the empty default
         * EvaBean.
         */
        var evaluate: EvaBean? = EvaBean()
        @SerializedName("total_price")
        var totalPrice: String? = ""
        @SerializedName("car_model")
        var carModel: String? = ""
        /**
         * "car_model" and "carModel" are separate keys, mapped to carModel and carModelName
         * respectively.
         */
        @SerializedName("carModel")
        var carModelName: String? = ""
        var service: List<String> = ArrayList()
        class EvaBean {
            // The JSON key "serviceLabel" holds a string and maps here, while "service_label" is
            // the list stored in serviceLabel below. Property names are swapped relative to the
            // keys.
            @SerializedName("serviceLabel")
            var serviceLabelName: String? = ""
            @SerializedName("evaluate_cnt")
            var evaluateCnt: String? = ""
            @SerializedName("is_evaluate")
            var isEvaluate: String? = ""
            @SerializedName("service_label")
            var serviceLabel: List<String> = ArrayList()
            @SerializedName("service_point")
            var servicePoint : String? = ""
            @SerializedName("comment_time")
            var commentTime : String? = ""
            var avatar: String? = ""
            @SerializedName("buyer_name")
            var buyerName : String? = ""
            @SerializedName("evaluate_pic")
            var evaluatePic : List<String> = ArrayList()
        }
    }
}
