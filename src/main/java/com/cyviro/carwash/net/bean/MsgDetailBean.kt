/*
 * Models one message's detail, read by Gson from keys that match the property names exactly.
 */
package com.cyviro.carwash.net.bean

class MsgDetailBean : BaseBean() {
    var data: DataBean = DataBean()

    class DataBean {
        var id: String = ""
        var uid: String = ""
        var title: String = "1990-1-1 10:00:00"
        var content: String = ""
        var annex: String = ""
        var ctime: String = ""
        var getTime: String = ""
        var isReaded: String = ""
        var readTime: String = ""
    }
}
