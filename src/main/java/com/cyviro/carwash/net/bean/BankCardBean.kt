/*
 * Holds a bank card list response.
 */
package com.cyviro.carwash.net.bean

class BankCardBean : BaseBean(){

    var data = mutableListOf<DataBean>()

    class DataBean {
        var id:String = ""
        var logo:String = ""
        var bankname:String = ""
        var cardType:String = ""
        var bankcard:String = ""
        override fun toString(): String {
            return bankname
        }
    }

    /**
     * Prints code, msg and the card list. Each card prints through DataBean.toString, giving e.g.
     * "[ABC, XYZ]"; errorInfo is left out.
     */
    override fun toString(): String {
        return "BankCardBean(code=${code},msg=${msg}, data=$data)"
    }

}
