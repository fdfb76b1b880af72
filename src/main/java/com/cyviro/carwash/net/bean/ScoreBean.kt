/*
 * Gson-mapped score reply whose data holds integer counts and user id, plus avatar, nickname and
 * total points.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class ScoreBean : BaseBean() {
    @SerializedName("data")
    var data: DataBean = DataBean()

    class DataBean {
        // Integer fields default to 0 when their keys are absent, while totalPoint is kept as a
        // string.
        @SerializedName("difference")
        var difference: Int = 0

        @SerializedName("good")
        var good: Int = 0

        @SerializedName("total")
        var total: Int = 0

        @SerializedName("uid")
        var uid: Int = 0

        @SerializedName("avatar")
        var avatar: String = ""

        @SerializedName("nickname")
        var nickname: String = ""

        @SerializedName("totalPoint")
        var totalPoint: String = ""
    }

}
