/*
 * Models the Gson-read login response, in which data carries a user record and a token side by
 * side. Gson creates the nested beans through their no-argument constructors and then fills each
 * field from the matching key. A key missing from the reply leaves that field at its initial
 * value: an empty string, 0, or null in the case of balance. Fields with @SerializedName read
 * snake_case keys, and the others are matched by their own names.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class LoginBean : BaseBean() {
    var data: DataBean = DataBean()

    class DataBean {


        /**
         * id :
         * user_type :
         * sex :
         * birthday :
         * last_login_time :
         * score :
         * coin :
         * create_time :
         * user_status :
         * user_login :
         * user_nickname :
         * user_email :
         * avatar :
         * signature :
         * last_login_ip :
         * mobile :
         * more :
         * card_id :
         * area_code :
         * agency_fid :
         * is_agency :
         * addr :
         * main_name :
         * main_tel :
         * train_name :
         * train_tel :
         * update_time :
         * is_on_duty :
         * auth_status :
         * is_vip :
         * update_uid :
         */
        var user: UserBean? = UserBean()

        // The token is a sibling of user inside data, not part of the user record.
        var token: String? = ""

        class UserBean {
            /**
             * id, sex, birthday and other unannotated fields are matched by their Kotlin names.
             */
            var id: String? = ""

            @SerializedName("user_type")
            var userType: String? = ""
            var sex: String? = ""
            var birthday: String? = ""

            @SerializedName("last_login_time")
            var lastLoginTime: String? = ""
            var score: String? = ""
            var coin: String? = ""

            @SerializedName("create_time")
            var createTime: String? = ""

            @SerializedName("user_status")
            var userStatus: String? = ""

            @SerializedName("user_login")
            var userLogin: String? = ""

            @SerializedName("user_nickname")
            var userNickname: String? = ""

            @SerializedName("user_email")
            var userEmail: String? = ""
            var avatar: String? = ""
            var signature: String? = ""

            @SerializedName("last_login_ip")
            var lastLoginIp: String? = ""
            var mobile: String? = ""
            var more: String? = ""

            @SerializedName("card_id")
            var cardId: String? = ""

            @SerializedName("area_code")
            var areaCode: String? = ""

            @SerializedName("agency_fid")
            var agencyFid: String? = ""

            /**
             * is_agency, is_on_duty, auth_status, is_vip and update_uid are ints that default to
             * 0, so a non-numeric value in any of these keys makes Gson fail the whole parse.
             */
            @SerializedName("is_agency")
            var isAgency: Int = 0
            var addr: String? = ""

            @SerializedName("main_name")
            var mainName: String? = ""

            @SerializedName("main_tel")
            var mainTel: String? = ""

            @SerializedName("train_name")
            var trainName: String? = ""

            @SerializedName("train_tel")
            var trainTel: String? = ""

            @SerializedName("update_time")
            var updateTime: String? = ""

            @SerializedName("is_on_duty")
            var isOnDuty: Int = 0

            @SerializedName("auth_status")
            var authStatus: Int = 0

            @SerializedName("is_vip")
            var isVip: Int = 0

            @SerializedName("update_uid")
            var updateUid: Int = 0

            /**
             * Unlike the other strings, this starts as null, so code that reads it must handle a
             * reply that has no balance key.
             */
            var balance: String? = null
        }
    }
}
