/*
 * Holds the balance response: status fields plus a data object with the balance, withdrawal fee
 * terms, a description and the bank card list. data and bank start non-null but are declared
 * nullable, so a JSON null can still replace them.
 */
package com.cyviro.carwash.net.bean

class BalanceBean : BaseBean(){

    var data: DataBean? = DataBean()

    class DataBean {
        /**
         * 余额
         */
        var balance: String? = ""

        /**
         * 提现手续费
         */
        var poundage: String? = ""

        /**
         * 提现额度
         */
        var restrict: String? = ""

        /**
         * 提现手续费比例
         */
        var ratio: String? = ""

        /**
         * 说明
         */
        var desc: String? = ""
        /**
         * 银行卡列表
         */
        var bank:MutableList<BankBean>?= mutableListOf()

        // This nested BankBean is separate from the top-level
        // com.cyviro.carwash.net.bean.BankBean.
        class BankBean {
            var id:Int=0
            /**
             * 银行卡名称
             */
            var bankname:String? = ""
            /**
             * 银行卡号
             */
            var bankcard:String? = ""
            /**
             * 银行卡图标
             */
            var logo:String? = ""

            // Formats a card as name(number): bankname "ABC" and bankcard "6222" give "ABC(6222)";
            // null fields print as "null".
            override fun toString(): String {
                return "$bankname($bankcard)"
            }
        }

    }
}
