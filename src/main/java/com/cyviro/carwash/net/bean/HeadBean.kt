/*
 * Holds a response whose data carries a single avatar string.
 */
package com.cyviro.carwash.net.bean

class HeadBean : BaseBean() {

    var data: DataBean? = DataBean()

    class DataBean {
        var avatar: String? = ""
    }

}
