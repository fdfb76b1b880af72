/*
 * Finance response extending BaseBeanInterface typed to its own DataBean. data is overridden with
 * an empty entry.
 */
package com.cyviro.carwash.net.bean

import com.cyviro.carwash.inter.BaseBeanInterface

class FinanceBean : BaseBeanInterface<FinanceBean.DataBean>() {

    override var data = DataBean()

    class DataBean {

        var money:Float = 0f

        var title:String = ""

        var subTitle:String = ""

        var time:String = ""

        var id :String = ""
    }
}
