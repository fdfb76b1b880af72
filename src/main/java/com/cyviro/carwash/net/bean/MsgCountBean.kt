package com.cyviro.carwash.net.bean

/**
 * Unread message counts: all, order and finance.
 */
class MsgCountBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var total = 0
        var order = 0
        var finance = 0
    }
}
