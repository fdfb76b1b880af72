/*
 * Gson-mapped reply whose data is a single order reusing the OrderBean shape from WorkBean.
 */
package com.cyviro.carwash.net.bean

import com.google.gson.annotations.SerializedName

class WorkFormBean : BaseBean() {
    @SerializedName("data")
    var data: WorkBean.DataBean.OrderBean? = WorkBean.DataBean.OrderBean()
}
