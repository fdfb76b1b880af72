package com.cyviro.carwash.net.bean

class MsgCountBean : BaseBean() {

    /**
     * Nullable, but starts as an empty instance, so every count reads 0 until the server answers.
     */
    var data: DataBean? = DataBean()

    class DataBean {
        /**
         * 未读总数
         */
        var total = 0

        /**
         * 订单消息未读数
         */
        var order = 0

        /**
         * 财务消息未读数
         */
        var finance = 0
    }
}
