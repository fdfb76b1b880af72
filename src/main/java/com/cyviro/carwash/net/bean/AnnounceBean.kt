/*
 * Holds an announcement list response whose entry list starts empty.
 */
package com.cyviro.carwash.net.bean

class AnnounceBean : BaseBean(){

    var data = mutableListOf<DataBean>()

    class DataBean {
        var b_id:String?=""
        var b_title:String?=""
        var b_cnt:String?=""
        var url:String?=""
    }
}
