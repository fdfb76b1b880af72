/*
 * Holds an area list response; each entry maps the a_name and a_code keys.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class AreaBean : BaseBean() {

    var data = mutableListOf<DataBean>()

    class DataBean {
        @SerializedName("a_name")
        var aName: String? = ""

        @SerializedName("a_code")
        var aCode: String? = ""

        // Shows an entry by its name alone; a null name prints as "null".
        override fun toString(): String {
            return aName.toString()
        }
    }
}
