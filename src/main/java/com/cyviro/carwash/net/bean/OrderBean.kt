/*
 * Holds a list of order summaries and lets each entry move between Android components as a
 * Parcelable. DataBean writes its eight strings into a Parcel, and its Parcel constructor reads
 * them back in the same sequence. CREATOR is the entry point the platform calls to rebuild single
 * entries and arrays.
 */
package com.cyviro.carwash.net.bean

import android.os.Parcel
import android.os.Parcelable

import com.cyviro.carwash.inter.BaseBeanInterface

class OrderBean : BaseBeanInterface<MutableList<OrderBean.DataBean>>(){
    /**
     * Starts as an empty mutable list, so readers get an empty list rather than null until data is
     * replaced.
     */
    override var data: MutableList<OrderBean.DataBean> = mutableListOf()

    class DataBean() :Parcelable {
        // Reads must match writeToParcel field for field: title, status, tag1, tag2, tag3, time,
        // car, location. Swapping two reads would put each value into the wrong property.
        constructor(parcel: Parcel) : this() {
            title = parcel.readString()
            status = parcel.readString()
            tag1 = parcel.readString()
            tag2 = parcel.readString()
            tag3 = parcel.readString()
            time = parcel.readString()
            car = parcel.readString()
            location = parcel.readString()
        }

        // Properties are nullable because Parcel.readString can return null, even though each one
        // starts as an empty string.
        var title: String? = ""
        var status: String? = ""
        var tag1: String? = ""
        var tag2: String? = ""
        var tag3: String? = ""
        var time: String? = ""
        var car: String? = ""
        var location: String? = ""

        // When parcel is null, every safe call is skipped and nothing is written.
        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel?.writeString(title)
            parcel?.writeString(status)
            parcel?.writeString(tag1)
            parcel?.writeString(tag2)
            parcel?.writeString(tag3)
            parcel?.writeString(time)
            parcel?.writeString(car)
            parcel?.writeString(location)
        }

        override fun describeContents(): Int {
            return 0
        }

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
