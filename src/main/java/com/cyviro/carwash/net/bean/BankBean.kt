/*
 * Holds a bank list response; each entry's name, id and code default to empty strings.
 */
package com.cyviro.carwash.net.bean

class BankBean : BaseBean() {

    var data = mutableListOf<DataBean>()

    class DataBean {
        var name: String = ""
        var id: String = ""
        var code: String = ""
        // Shows an entry by its name alone.
        override fun toString(): String {
            return name
        }
    }
}
