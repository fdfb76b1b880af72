/*
 * Holds one advertisement image response; data starts as an empty entry.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class AdImgBean:BaseBean() {
    var data=DataBean()

    class DataBean {
        var aid:String?=""
        var url:String?=""
        // Reads the can_jump key; stays "0" when the key is absent.
        @SerializedName("can_jump")
        var canJump:String?="0"
        var image:String?=""
    }

}
