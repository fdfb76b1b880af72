/*
 * Holds an advertisement list response: the inherited status fields plus data, a list of ad
 * entries that starts empty rather than null.
 */
package com.cyviro.carwash.net.bean

class AdBean : BaseBean(){
    var data = mutableListOf<DataBean>()

    class DataBean {
        /**
         * 广告Id
         */
        var aid:String?=""
        /**
         * 类型
         */
        var type:String?=""
        /**
         * 标题
         */
        var title:String?=""
        var content:String?=""
        /**
         * 跳转链接
         */
        var url:String?=""
        /**
         * 图片URL
         */
        var image:String?=""
    }
}
