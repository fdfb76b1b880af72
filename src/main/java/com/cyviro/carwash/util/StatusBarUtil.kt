/*
 * Switches the current activity's status bar between dark and light icons and text, choosing a
 * path by vendor. Flyme is detected through a Build method, MIUI through system properties or
 * build.prop, and OPPO through the manufacturer string; any other device gets the stock flags. The
 * vendor paths add FLAG_TRANSLUCENT_STATUS and then set either the standard
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or a vendor flag reached by reflection. Reflection errors are
 * caught and printed, and then only the translucent flag has been applied. Detection runs again on
 * every call and nothing is cached. In setStatusTextColor, a true useDart means dark text.
 */
package com.cyviro.carwash.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

object StatusBarUtil {

    /**
     * Bit that the OPPO path ORs into systemUiVisibility on API 21–22, where the standard
     * light-status-bar flag does not exist yet.
     */
    private val SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010

    /**
     * 设置浅色状态栏时调用
     * @param useDart  true深色 false 浅色
     * */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun setStatusTextColor(useDart: Boolean, activity: Activity) {
        // The first match wins, in the order Flyme, MIUI, OPPO, stock, so a device that would
        // match more than one check only takes the first path.
        if (isFlyme()) {
            processFlyMe(useDart, activity)
        } else if (isMIUI()) {
            setMIUIStatusTextColor(useDart, activity)
        } else if (Build.MANUFACTURER.equals("OPPO", ignoreCase = true)) {
            setOPPOStatusTextColor(useDart, activity)
        } else {
            setOtherStatusTextColor(activity, useDart)
        }
    }

    /**
     * Stock path. It replaces the whole systemUiVisibility value instead of OR-ing into it, so any
     * other flags set earlier on the decor view are cleared. With useDart true below API 21,
     * nothing changes.
     */
    private fun setOtherStatusTextColor(activity: Activity, useDart: Boolean) {
        if (useDart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.run {
                    statusBarColor = Color.TRANSPARENT
                    // The light-status-bar flag gives dark icons, and LAYOUT_FULLSCREEN lets
                    // content draw under the now transparent bar.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        } else {
            activity.window.run {
                statusBarColor = Color.TRANSPARENT
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    /**
     * Reads the current visibility and changes only one bit, so other flags are kept. Example on
     * API 23+ with light true: 0x400 | 0x2000 gives 0x2400. Below API 21, vis is written back
     * unchanged, but the translucent flag is still added.
     */
    private fun setOPPOStatusTextColor(lightStatusBar: Boolean, activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView
        var vis = decorView.systemUiVisibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // ANDing with the inverted flag clears just that bit, which turns dark icons off.
                vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (lightStatusBar) {
                vis = vis or SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT
            } else {
                vis = vis and SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT.inv()
            }
        }
        decorView.systemUiVisibility = vis
    }

    /**
     * 设置MIUI状态栏字体颜色
     * dark 字体颜色
     */
    private fun setMIUIStatusTextColor(useDart: Boolean, activity: Activity) {
        val window = activity.window
        // Added on both branches, before the choice between standard flags and reflection.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //如果是6.0以上，直接设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (useDart) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // As on the stock path, this overwrites all visibility flags rather than toggling
                // one.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } else {
            //利用反射机制修改自定义字段实现
            processMIUI(useDart, activity)
        }
    }

    /**
     * Reads MIUI's dark-mode constant and calls Window.setExtraFlags(value, mask) with that
     * constant as the mask. Passing the constant as the value sets dark mode, and passing 0 clears
     * it, so no other extra flag changes.
     */
    private fun processMIUI(lightStatusBar: Boolean, activity: Activity) {
        val clazz = activity.window.javaClass
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            // The field is static, so the receiver passed to getInt is ignored.
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagMethod = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagMethod.invoke(activity.window, if (lightStatusBar) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            // A missing class, field or method lands here, leaving only the translucent flag in
            // effect.
            e.printStackTrace()
        }
    }

    /**
     * Sets or clears the dark-icon bit inside the meizuFlags field of the window's current
     * attributes object, changing that object in place.
     */
    private fun processFlyMe(isLightStatusBar: Boolean, activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val lp = activity.window.attributes
        try {
            val layoutParams = Class.forName("android.view.WindowManager\$LayoutParams")
            val darkFlag = layoutParams.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = layoutParams.getDeclaredField("meizuFlags")
            meizuFlags.isAccessible = true //让我们可以访问
            // Reads the bit value from the constant and the current flag word from this window's
            // own attributes, since meizuFlags is per instance.
            val bit = darkFlag.getInt(lp)
            var value = meizuFlags.getInt(lp)  //这个值传实例，这个值在不同的实例里面，表达的是当前变量的状态。
            if (isLightStatusBar) {  //我们需要将状态栏字体设置为黑色
                value = value or bit
            } else {
                value = value and bit.inv() //我们就需要把bit这一位设置为0
            }
            meizuFlags.set(lp, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    private val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"

    /**
     * getMethod throws when hasSmartBar is absent, and that maps to false; when it returns, the
     * result is never null, so the check is true.
     */
    private fun isFlyme(): Boolean {
        try {
            val method = Build::class.java.getMethod("hasSmartBar")
            return method != null
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Above N_MR1, reads the three MIUI properties through the hidden SystemProperties class and
     * treats the device as MIUI if any of them is non-empty. On older versions it parses
     * build.prop under the system root and checks whether any key is present; an IOException gives
     * false.
     */
    private fun isMIUI(): Boolean {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return !(TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE, "")) && TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, "")) && TextUtils.isEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE, "")))
        } else {
            try {
                val prop = Properties()
                // use closes the stream even when load throws.
                FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { prop.load(it) }
                return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }
    }

    /**
     * Calls the static SystemProperties.get(name, default) by reflection. Any failure returns
     * defaultValue, so a caller passing "" gets an empty string both when the property is unset
     * and when reflection fails.
     */
    private fun getSystemProperty(propName: String, defaultValue: String): String {
        try {
            val systemPropertyClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertyClass.getMethod("get", String::class.java, String::class.java)
            return getMethod.invoke(systemPropertyClass, propName, defaultValue) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }
}
