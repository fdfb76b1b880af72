/*
 * Keeps app settings and session values in one private SharedPreferences file, opened once from
 * the application instance when the object is first used. Typed put/get helpers do the actual
 * reads and writes, and every named property or flag below goes through them with its own key
 * constant and a fixed default for when nothing is stored yet. Writes use apply(), so the value is
 * visible to later reads at once while the disk write happens in the background. The message count
 * is capped at 99 when read, but the stored value itself is not capped.
 */
package com.cyviro.carwash.util

import android.content.Context

import com.cyviro.carwash.MyApplication

object SpUtil {
    private const val ACCOUNT = "account_phone"
    private const val ORDER_STATUS = "user_order_status"
    private const val PASSWORD = "account_password"
    private const val ORDER_ID = "order_id"
    private const val UID = "maybe_user_id"
    private const val TOKEN = "bjy_token"
    private const val XG_TOKEN = "bjy_xg_token"//信鸽的token
    private const val DEVICE_ID = "bjy_device"
    private const val STATUS = "user_certification"//认证状态
    private const val SAFE = "has_safe_pass"// 有没有设置安全密码
    private const val CLICK = "click"
    private const val COUNT = "msg_count_snap"//消息数量的快照
    private const val HAS_REMIND = "has_remind"
    /**
     * Opened when the object initialises, so MyApplication.instance must already be available
     * before any member here is touched.
     */
    private val sharedPreferences = MyApplication.instance.getSharedPreferences("war_three", Context.MODE_PRIVATE)
    /**
     * Each put opens its own editor for a single value, so several puts in a row are separate
     * apply calls rather than one batch.
     */
    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()
    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
    fun putFloat(key: String, value: Float) = sharedPreferences.edit().putFloat(key, value).apply()
    fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()
    /**
     * The platform getString result is nullable, so the elvis falls back to defaultValue and
     * callers always get a non-null String.
     */
    fun getString(key: String, defaultValue: String) = sharedPreferences.getString(key, defaultValue) ?: defaultValue
    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)
    fun getFloat(key: String, defaultValue: Float): Float = sharedPreferences.getFloat(key, defaultValue)
    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    /**
     * 用户的token
     */
    var token: String
        get() = getString(TOKEN, "")
        set(token) = putString(TOKEN, token)
    /**
     * 信鸽的token
     */
    var xGToken: String
        get() = getString(XG_TOKEN, "0")
        set(token) = putString(XG_TOKEN, token)
    /**
     * 设备id
     */
    var deviceId: String
        get() = getString(DEVICE_ID, "")
        set(deviceId) = SpUtil.putString(DEVICE_ID, deviceId)

    /**
     * Like pass, order_id and uid below, this reads as an empty string until something is stored,
     * so an empty value means it was never set.
     */
    var account: String
        get() = getString(ACCOUNT, "")
        set(account) = SpUtil.putString(ACCOUNT, account)

    var pass: String
        get() = getString(PASSWORD, "")
        set(password) = SpUtil.putString(PASSWORD, password)

    var order_id: String
        get() = getString(ORDER_ID, "")
        set(order_id) = SpUtil.putString(ORDER_ID, order_id)

    var uid: String
        get() = getString(UID, "")
        set(id) = SpUtil.putString(UID, id)

    /**
     * Unlike the other string values, an unset order status reads as "1", not an empty string.
     */
    var orderStatus: String
        get() = getString(ORDER_STATUS, "1")
        set(status) = SpUtil.putString(ORDER_STATUS, status)

    /**
     * 用户的认证状态
     */
    var status: Int
        get() = getInt(STATUS, 0)
        set(status) = putInt(STATUS, status)
    /**
     * 是否设置了安全密码
     */
    fun hasSafe() = getBoolean(SAFE, false)
    /**
     * Stores true only when safe is exactly 1; any other value, such as 0 or 2, stores false.
     */
    fun setSafe(safe: Int) = putBoolean(SAFE, safe == 1)

    /**
     * Reads false until setClick is called; hasRemind below works the same way.
     */
    fun hasClick() = getBoolean(CLICK, false)
    fun setClick(click: Boolean) = putBoolean(CLICK, click)

    fun hasRemind() = getBoolean(HAS_REMIND, false)
    fun setRemind(remind: Boolean) = putBoolean(HAS_REMIND, remind)
    /**
     * 消息数量的快照
     */
    var count: Int
        get() = if (getInt(COUNT, 0) <= 99) getInt(COUNT, 0) else 99
        set(count) = putInt(COUNT, count)

    /**
     * Uses an inline key instead of a constant and defaults to true, so a fresh install reports a
     * first login until setFirstLogin runs; nothing here sets it back to true.
     */
    fun isFirstLogin() = getBoolean("first_login", true)
    fun setFirstLogin() = putBoolean("first_login", false)
}
