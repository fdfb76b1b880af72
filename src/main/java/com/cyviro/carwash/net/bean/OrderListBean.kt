/*
 * Represents a list of order summaries deserialized by Gson, with each DataBean also Parcelable so
 * it can be passed between Android components. writeToParcel and the Parcel constructor must use
 * exactly the same sequence, which mixes strings and ints and differs from the declaration order.
 * Unlike the detail model, status and the vip, complaint and deal flags are Ints here, and the
 * booking time arrives under two keys.
 */
package com.cyviro.carwash.net.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OrderListBean : BaseBean() {
    var data: List<DataBean> = ArrayList()


    class DataBean() : Parcelable {

        @SerializedName("order_id")
        var orderId: String? = ""
        var remark: String? = ""

        @SerializedName("create_time")
        var createTime: String? = ""

        // Unannotated, so Gson fills it from the "bookTime" key, while "book_time" goes to
        // bookTimeInt.
        var bookTime: String? = ""

        @SerializedName("number_plate")
        var numberPlate: String? = ""

        @SerializedName("finish_time")
        var finishTime: String? = ""

        @SerializedName("update_time")
        var updateTime: String? = ""

        @SerializedName("front_pic")
        var frontPic: String? = ""
        var vipName: String? = ""
        var statusName: String? = ""

        @SerializedName("car_model")
        var carModel: String? = ""

        @SerializedName("carModel")
        var carModelName: String? = ""
        var service: MutableList<String> = ArrayList()
        // Integer flags default to 0 when their keys are missing from the JSON.
        var status: Int = 0

        @SerializedName("is_vip")
        var isVip: Int = 0

        @SerializedName("is_complaint")
        var isComplaint: Int = 0

        @SerializedName("is_deal")
        var isDeal: Int = 0

        @SerializedName("book_time")
        var bookTimeInt: Int = 0


        // Sequence: orderId, remark, status, createTime, isVip, numberPlate, finishTime,
        // isComplaint, isDeal, frontPic, vipName, statusName, carModel, carModelName, bookTime,
        // updateTime, bookTimeInt, service. Adding a property means inserting it at the same
        // position here and in the Parcel constructor.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderId)
            parcel.writeString(remark)
            parcel.writeInt(status)
            parcel.writeString(createTime)
            parcel.writeInt(isVip)
            parcel.writeString(numberPlate)
            parcel.writeString(finishTime)
            parcel.writeInt(isComplaint)
            parcel.writeInt(isDeal)
            parcel.writeString(frontPic)
            parcel.writeString(vipName)
            parcel.writeString(statusName)
            parcel.writeString(carModel)
            parcel.writeString(carModelName)
            parcel.writeString(bookTime)
            parcel.writeString(updateTime)
            parcel.writeInt(bookTimeInt)
            // Written as a string list so createStringArrayList can rebuild it on the reading
            // side.
            parcel.writeStringList(this.service)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Each read mirrors a write. For example, reading status with readString instead of
        // readInt would misalign every following value, because the third slot holds an int.
        constructor(parcel: Parcel) : this() {
            orderId = parcel.readString()
            remark = parcel.readString()
            status = parcel.readInt()
            createTime = parcel.readString()
            isVip = parcel.readInt()
            numberPlate = parcel.readString()
            finishTime = parcel.readString()
            isComplaint = parcel.readInt()
            isDeal = parcel.readInt()
            frontPic = parcel.readString()
            vipName = parcel.readString()
            statusName = parcel.readString()
            carModel = parcel.readString()
            carModelName = parcel.readString()
            bookTime = parcel.readString()
            updateTime = parcel.readString()
            bookTimeInt = parcel.readInt()
            // createStringArrayList can return null, so the elvis operator falls back to an empty
            // list to keep service non-null.
            service = parcel.createStringArrayList()?: mutableListOf()
        }

        // The platform calls createFromParcel to rebuild one entry and newArray to allocate arrays
        // of entries.
        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
