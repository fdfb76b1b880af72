/*
 * Declares a Retrofit service for one backend, where every relative path is index.php with an s=
 * query parameter naming the action. Retrofit builds the implementation, and each method returns a
 * Call that does nothing until the caller executes or enqueues it. The response body is then
 * converted to the named bean type. All methods except uploadFile send a form-encoded body made of
 * a separate "signature" field plus the caller's map. The caller works out the signature value
 * before the call. uploadFile instead puts both values in the URL and sends the file as a
 * multipart part.
 */
package com.cyviro.carwash.inter

import com.cyviro.carwash.net.bean.AdBean
import com.cyviro.carwash.net.bean.AdImgBean
import com.cyviro.carwash.net.bean.AnnounceBean
import com.cyviro.carwash.net.bean.AreaBean
import com.cyviro.carwash.net.bean.BalanceBean
import com.cyviro.carwash.net.bean.BalanceLogBean
import com.cyviro.carwash.net.bean.BankBean
import com.cyviro.carwash.net.bean.BankCardBean
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.BaseStringBean
import com.cyviro.carwash.net.bean.CommentBean
import com.cyviro.carwash.net.bean.HeadBean
import com.cyviro.carwash.net.bean.LoginBean
import com.cyviro.carwash.net.bean.MsgBean
import com.cyviro.carwash.net.bean.MsgCountBean
import com.cyviro.carwash.net.bean.MsgDetailBean
import com.cyviro.carwash.net.bean.NavigaBean
import com.cyviro.carwash.net.bean.OrderDetailBean
import com.cyviro.carwash.net.bean.OrderListBean
import com.cyviro.carwash.net.bean.RecordBean
import com.cyviro.carwash.net.bean.RegisterBean
import com.cyviro.carwash.net.bean.ScoreBean
import com.cyviro.carwash.net.bean.TalkLatLon
import com.cyviro.carwash.net.bean.TrainInfoBean
import com.cyviro.carwash.net.bean.UpgradeBean
import com.cyviro.carwash.net.bean.UploadBean
import com.cyviro.carwash.net.bean.UserBean
import com.cyviro.carwash.net.bean.WorkBean
import com.cyviro.carwash.net.bean.WorkFormBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ClientApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("index.php?s=user/public/login")
    fun login(@Field("signature") signValue: String,
              @FieldMap params: Map<String, String>): Call<LoginBean>


    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("index.php?s=user/public/logout")
    fun logout(@Field("signature") signValue: String,
               @FieldMap params: Map<String, String>): Call<BaseStringBean>



    @Multipart
    @POST("index.php?s=user/upload/uploadFile")
    fun uploadFile(@Query("signature") signValue: String,
                   @QueryMap params: Map<String, String>,
                   @Part file: MultipartBody.Part): Call<UploadBean>


    /**
     * 设置头像
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/avatar")
    fun setHead(@Field("signature") signValue: String,
                @FieldMap params: Map<String, String>): Call<HeadBean>

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/sms/verify_code")
    fun getCode(@Field("signature") signValue: String,
                @FieldMap params: Map<String, String>): Call<BaseBean>


    /**
     *
     * 验证验证码
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/sms/check_code")
    fun checkCode(@Field("signature") signValue: String,
                  @FieldMap params: Map<String, String>): Call<BaseStringBean>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("index.php?s=user/public/register")
    fun register(@Field("signature") signValue: String,
                 @FieldMap params: Map<String, String>): Call<RegisterBean>



    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("index.php?s=user/public/passwordReset")
    fun resetPassword(@Field("signature") signValue: String,
                      @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 完善信息
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/perfect")
    fun perfectInfo(@Field("signature") signValue: String,
                    @FieldMap params: Map<String, String>): Call<BaseBean>


    /**
     * 获取地址
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/area/getArea")
    fun getArea(@Field("signature") signValue: String,
                @FieldMap params: Map<String, String>): Call<AreaBean>

    /**
     * 发起听单
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/listensOrder")
    fun listen(@Field("signature") signValue: String,
               @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 发起听单位置上传
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/talkLatLon")
    fun latLon(@Field("signature") signValue: String,
               @FieldMap params: Map<String, String>): Call<NavigaBean>
    /**
     * 接单位置上传
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/talkLatLonA")
    fun receiveLatLon(@Field("signature") signValue: String,
               @FieldMap params: Map<String, String>): Call<TalkLatLon>


    /**
     * 获取首页工单
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/homeWork")
    fun getWorkOrder(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String>): Call<WorkBean>


    /**
     * 完工工单
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/bookFinishOrder")
    fun getFinishOrder(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String>): Call<WorkBean>


    /**
     * 获取工单页面的工单
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/getOrderList")
    fun getOrderList(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String>): Call<OrderListBean>


    /**
     * 获取详情
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/getOrderDetail")
    fun getOrderDetail(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String?>): Call<OrderDetailBean>

    /**
     * 图片上传
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/imageOrder")
    fun imageOrder(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BaseBean>



    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/receiveOrder")
    fun receiveOrder(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 到达现场
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/arriveOrder")
    fun arrive(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String?>): Call<BaseBean>

    /**
     * 消息通知
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/mailbox/getSitMsg")
    fun getMsg(@Field("signature") signValue: String,
               @FieldMap params: Map<String, String>): Call<MsgBean>

    /**
     * 消息通知详情
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/mailbox/readMsg")
    fun getMsgDetail(@Field("signature") signValue: String,
               @FieldMap params: Map<String, String?>): Call<MsgDetailBean>


    /**
     * 确定完工
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/nextOrder")
    fun stopOrder(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String>): Call<BaseStringBean>


    /**
     * 获取软件首页广告
     */
    @FormUrlEncoded
    @POST("index.php?s=user/ad/getAd")
    fun getAd(@Field("signature") signValue: String,
              @FieldMap params: Map<String, String>): Call<AdBean>


    /**
     * 获取首页广告轮播
     */
    @FormUrlEncoded
    @POST("index.php?s=user/ad/getCarWasherImage")
    fun getAdImg(@Field("signature") signValue: String,
              @FieldMap params: Map<String, String>): Call<AdImgBean>


    /**
     * 获取首页公告
     */
    @FormUrlEncoded
    @POST("index.php?s=user/ad/getBroadcast")
    fun getAnnounce(@Field("signature") signValue: String,
                 @FieldMap params: Map<String, String>): Call<AnnounceBean>



    /**
     * 上传设备唯一标识
     */
    @FormUrlEncoded
    @POST("index.php?s=user/public/deviceToken")
    fun registerXG(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 获取会员余额
     */
    @FormUrlEncoded
    @POST("index.php?s=user/withdraw/getWithdraw")
    fun getBalance(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BalanceBean>


    /**
     * 会员提现
     */
    @FormUrlEncoded
    @POST("index.php?s=user/withdraw/withdrawCash")
    fun getMoney(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BaseBean>


    /**
     * 获取会员提现记录
     */
    @FormUrlEncoded
    @POST("index.php?s=user/withdraw/withdrawList")
    fun getMoneyRecord(@Field("signature") signValue: String,
                       @FieldMap params: Map<String, String>): Call<RecordBean>


    /**
     * 获取余额记录
     */
    @FormUrlEncoded
    @POST("index.php?s=user/withdraw/getBalanceLog")
    fun getBalanceLog(@Field("signature") signValue: String,
                      @FieldMap params: Map<String, String>): Call<BalanceLogBean>

    /**
     * 获取我的银行卡
     */
    @FormUrlEncoded
    @POST("index.php?s=user/bank/getBankCard")
    fun getMyBankCard(@Field("signature") signValue: String,
                      @FieldMap params: Map<String, String>): Call<BankCardBean>

    /**
     * 获取银行列表
     */
    @FormUrlEncoded
    @POST("index.php?s=user/bank/getBankName")
    fun getBankList(@Field("signature") signValue: String,
                      @FieldMap params: Map<String, String>): Call<BankBean>


    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("index.php?s=user/bank/addBankCard")
    fun addBankCard(@Field("signature") signValue: String,
                      @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/setSafePassword")
    fun setPayPass(@Field("signature") signValue: String,
                      @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 删除银行卡
     */
    @FormUrlEncoded
    @POST("index.php?s=user/bank/delBankCard")
    fun delBankCard(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BaseBean>


    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/mailbox/delMsg")
    fun deleteMsg(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<BaseBean>

    /**
     * 消息未读数
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/mailbox/getMsgCount")
    fun getMsgCount(@Field("signature") signValue: String,
                  @FieldMap params: Map<String, String>): Call<MsgCountBean>

    /**
     * 获取下一单
     */
    @FormUrlEncoded
    @POST("index.php?s=user/order/nextBeforeOrder")
    fun getNextOrder(@Field("signature") signValue: String,
                    @FieldMap params: Map<String, String>): Call<WorkFormBean>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/userInfo")
    fun getUserInfo(@Field("signature") signValue: String,
                     @FieldMap params: Map<String, String>): Call<UserBean>


    /**
     * 绑定手机号码
     */
    @FormUrlEncoded
    @POST("index.php?s=publics/person/changeMobile")
    fun changePhone(@Field("signature") signValue: String,
                    @FieldMap params: Map<String, String>): Call<BaseBean>


    /**
     * 培训签到
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/trainSign")
    fun train(@Field("signature") signValue: String,
              @FieldMap params: Map<String, String?>): Call<BaseBean>



    /**
     * 获取升级
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/getVersionMessage")
    fun getUpgrade(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<UpgradeBean>


    /**
     * 获取培训信息
     */
    @FormUrlEncoded
    @POST("index.php?s=user/user/getTrainInfo")
    fun getTrainInfo(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<TrainInfoBean>

    /**
     * 获取评论
     */
    @FormUrlEncoded
    @POST("index.php?s=user/comment/getCommentList")
    fun getComment(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<CommentBean>


    /**
     * 获取评分
     */
    @FormUrlEncoded
    @POST("index.php?s=user/comment/getCommentPoint")
    fun getScore(@Field("signature") signValue: String,
                   @FieldMap params: Map<String, String>): Call<ScoreBean>

}
