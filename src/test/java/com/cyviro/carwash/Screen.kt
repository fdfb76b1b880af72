package com.cyviro.carwash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CompanyServer

/**
 * The host's part under Robolectric: opens activities as the system would, follows the ones the
 * app starts (delivering results back), starts its services, and lets a caller type, click and
 * read the screen as a person does.
 */
class Screen {
    companion object {
        /** One company server stand-in for the whole run: RequestBuilder reads its address once. */
        val server: CompanyServer by lazy {
            CompanyServer.start(Integer.getInteger("carwash.port", 0)).also {
                System.setProperty("carwash.baseUrl", it.baseUrl())
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    val activity: Activity get() = stack.last().first.get()

    init {
        server
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions ?: arrayOf())
    }

    /** Starts the manifest's launcher activity, as tapping the app's icon does. */
    fun launch(): Screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * A fresh start of the app followed by logging in through its form: first run's guide, then
     * the account and password.
     */
    fun login(account: String, password: String = "abc123"): Screen {
        com.cyviro.carwash.util.SpUtil.putBoolean("first_login", true)
        launch().item("rv_splash", 2)
        return type("et_account", account).type("et_password", password).click("btn_login", 3000)
    }

    /**
     * Logs in and declines the reserved-order prompts a certified account may get, which this
     * account is then not offered again, leaving the work tab.
     */
    fun loginToWorkTab(phone: String): Screen {
        com.cyviro.carwash.util.SpUtil.setClick(false)
        login(phone)
        while (activity is com.cyviro.carwash.act.DialogActivity) click("id_logout_tv_cancel", 2000)
        return this
    }

    fun open(intent: Intent, requestCode: Int = -1): Screen {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Pair(Robolectric.buildActivity(cls, intent).setup(), requestCode))
        settle()
        return this
    }

    /** Lets the main thread, the network and the app's background work run for a while. */
    fun settle(millis: Long = 1500): Screen {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            Thread.sleep(20)
        }
        return this
    }

    private fun follow() {
        val shadowApp = shadowOf(app)
        while (true) {
            val service = shadowApp.nextStartedService ?: break
            val cls = Class.forName(service.component!!.className).asSubclass(android.app.Service::class.java)
            Robolectric.buildService(cls, service).create().startCommand(0, 1)
        }
        if (stack.isEmpty()) {
            shadowApp.nextStartedActivity?.let { follow(it, -1) }
            return
        }
        val started = shadowOf(activity).nextStartedActivityForResult
        if (started != null) {
            follow(started.intent, started.requestCode)
            return
        }
        while (stack.isNotEmpty() && activity.isFinishing) {
            val (done, requestCode) = stack.removeAt(stack.size - 1)
            done.pause().stop().destroy()
            if (stack.isEmpty()) return
            val result = shadowOf(done.get())
            if (requestCode >= 0) {
                shadowOf(activity).receiveResult(done.get().intent, result.resultCode, result.resultIntent)
            }
            stack.last().first.resume()
        }
    }

    /** Opens an activity of the app; one of another app (the dialler, a picker) is only told of. */
    private fun follow(intent: Intent, requestCode: Int) {
        if (intent.component == null) println("(opens outside the app: $intent)") else open(intent, requestCode)
    }

    fun isOpen() = stack.isNotEmpty()

    /** Whether an activity of this class is open, on top or under another one. */
    fun has(cls: Class<out Activity>) = stack.any { cls.isInstance(it.first.get()) }

    fun <T : View> view(id: String): T {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        val dialog = ShadowDialog.getLatestDialog()
        @Suppress("UNCHECKED_CAST")
        return (dialog?.takeIf { it.isShowing }?.findViewById<View>(res) ?: activity.findViewById<View>(res)) as T?
            ?: throw AssertionError("no view $id on ${activity.javaClass.simpleName}")
    }

    fun text(id: String) = view<TextView>(id).text.toString()

    fun type(id: String, text: String): Screen {
        view<EditText>(id).setText(text)
        return this
    }

    fun click(id: String, wait: Long = 1500): Screen {
        view<View>(id).performClick()
        return settle(wait)
    }

    /** Scrolls a list to a row and taps it. */
    fun item(list: String, position: Int, wait: Long = 1500): Screen {
        val rv = view<android.support.v7.widget.RecyclerView>(list)
        rv.scrollToPosition(position)
        settle(200)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return settle(wait)
    }

    /** Closes every activity still open, as leaving the app does. */
    fun close() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).first.pause().stop().destroy()
    }

    fun back(): Screen {
        activity.onBackPressed()
        return settle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** What the screen shows: the visible texts of the current activity and of a dialog over it. */
    fun shows(): String {
        val out = StringBuilder("[${activity.javaClass.simpleName}]\n")
        dump(activity.window.decorView, out)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            out.append("[dialog]\n")
            dump(dialog.window!!.decorView, out)
        }
        return out.toString()
    }

    private fun dump(v: View, out: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        val name = if (v.id > 0 && v.id ushr 24 == 0x7f) v.resources.getResourceEntryName(v.id) else ""
        when (v) {
            is EditText -> out.append("  $name: [${v.text}] (${v.hint ?: ""})\n")
            is TextView -> if (v.text.isNotEmpty()) out.append("  $name: ${v.text}\n")
            is ImageView -> if (name.isNotEmpty()) out.append("  $name: (image)\n")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), out)
    }
}
