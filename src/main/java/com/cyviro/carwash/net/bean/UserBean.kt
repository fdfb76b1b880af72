/*
 * Gson-mapped user profile reply whose data carries integer ids and status flags plus string
 * fields for area, card, birthday, mobile, login, nickname, avatar, balance and safe_psw.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class UserBean : BaseBean() {
    /**
     * Preset to an empty DataBean, so callers see default values when the reply has no data key.
     */
    @SerializedName("data")
    var data: DataBean? = DataBean()

    class DataBean {
        /**
         * id
         */
        @SerializedName("id")
        var id = 0

        // Inferred as Int like id, so Gson reads it as a primitive and an absent key leaves 0.
        @SerializedName("agency_fid")
        var agencyFid = 0

        /**
         * 审核状态
         */
        @SerializedName("auth_status")
        var authStatus = 0

        // Integer flag read from is_safe, defaulting to 0 like the other Int fields.
        @SerializedName("is_safe")
        var isSafe = 0

        /**
         * areaCode
         */
        @SerializedName("area_code")
        var areaCode: String? = ""

        /**
         * cardId
         */
        @SerializedName("card_id")
        var cardId: String? = ""

        /**
         * birthday
         */
        @SerializedName("birthday")
        var birthday: String? = ""

        /**
         * phone
         */
        @SerializedName("mobile")
        var mobile: String? = ""

        /**
         * 账号
         */
        @SerializedName("user_login")
        var userLogin: String? = ""

        /**
         * 姓名
         */
        @SerializedName("user_nickname")
        var userNickname: String? = ""

        /**
         * 头像
         */
        @SerializedName("avatar")
        var avatar: String? = ""

        /**
         * 余额
         */
        @SerializedName("balance")
        var balance: String? = ""

        // String read from safe_psw, empty when the key is absent.
        @SerializedName("safe_psw")
        var safePsw: String? = ""
    }
}
