package com.cyviro.carwash

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import server.CompanyServer
import java.io.File
import java.time.Duration

/**
 * The host's part under Robolectric: opens activities as the system would, follows the ones the
 * app starts (delivering results back), starts its services, and lets a caller type, click and
 * read the screen as a person does, in every window open over the app: the activity, a dialog, a
 * popup window.
 */
class Screen {
    companion object {
        private const val PUSH = "com.tencent.android.tpush.action.FEEDBACK"

        /** One company server stand-in for the whole run: RequestBuilder reads its address once. */
        val server: CompanyServer by lazy {
            CompanyServer.start(Integer.getInteger("carwash.port", 0)).also {
                System.setProperty("carwash.baseUrl", it.baseUrl())
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /** The open activities, bottom first, each with its request code and the activity that started it. */
    private val stack = ArrayList<Triple<ActivityController<out Activity>, Int, ActivityController<out Activity>?>>()
    val activity: Activity get() = stack.last().first.get()

    /** The picker of another app that an activity has asked for a result and waits on. */
    private var outside: Pair<Activity, Intent>? = null

    /** The id of the last download handed to the system's DownloadManager that was told of (they count from 0). */
    private var downloads = -1L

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
        val caller = stack.lastOrNull()?.first
        stack.add(Triple(Robolectric.buildActivity(cls, intent).setup(), requestCode, caller))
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
        // Every start is recorded in two lists; only this one is taken from, so none is followed twice.
        val started = shadowApp.nextStartedActivityForResult
        if (started != null) {
            follow(started.intent, started.requestCode)
            return
        }
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        while (true) {
            val request = manager.getRequest(downloads + 1) ?: break
            downloads++
            println("(downloads: ${Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).uri})")
        }
        // A finishing activity is destroyed wherever it stands; its result goes to its caller if still open.
        val top = stack.lastOrNull()
        for (entry in stack.filter { it.first.get().isFinishing }) {
            stack.remove(entry)
            val (done, requestCode, caller) = entry
            done.pause().stop().destroy()
            val result = shadowOf(done.get())
            if (requestCode >= 0 && stack.any { it.first === caller }) {
                shadowOf(caller!!.get()).receiveResult(done.get().intent, result.resultCode, result.resultIntent)
            }
        }
        if (stack.isNotEmpty() && stack.last() !== top) stack.last().first.resume()
    }

    /**
     * Opens an activity of the app; one of another app (the dialler, a picker) is only told of, and
     * a picker asked for a result waits for [pick].
     */
    private fun follow(intent: Intent, requestCode: Int) {
        if (intent.component != null) {
            open(intent, requestCode)
            return
        }
        println("(opens outside the app: $intent)")
        if (requestCode >= 0) outside = Pair(activity, intent)
    }

    /** Answers the picker of another app that the app has just opened with this file, as choosing it there does. */
    fun pick(file: String, wait: Long = 4000): Screen {
        val (asker, intent) = outside ?: throw AssertionError("no picker is open")
        outside = null
        shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(file).absoluteFile)))
        return settle(wait)
    }

    /** Lets time pass on the main looper's clock as well, where the location stand-in's fixes come. */
    fun pass(millis: Long): Screen {
        var left = millis
        while (left > 0) {
            val step = minOf(left, 500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            settle(step)
            left -= step
        }
        return this
    }

    /** A notification with this title shown, delivered to XinGeReceiver as the push stand-in delivers pushes. */
    fun push(title: String): Screen {
        app.sendBroadcast(Intent(PUSH).putExtra("feedback", "showed").putExtra("title", title))
        return settle(1000)
    }

    /** The notification opened. */
    fun pushOpen(): Screen {
        app.sendBroadcast(Intent(PUSH).putExtra("feedback", "clicked").putExtra("action_type", 0L))
        return settle(1000)
    }

    fun isOpen() = stack.isNotEmpty()

    /** Whether an activity of this class is open, on top or under another one. */
    fun has(cls: Class<out Activity>) = stack.any { cls.isInstance(it.first.get()) }

    /**
     * The root views of the windows open over the current activity, topmost first: its popup
     * windows and dialogs, newest first, then the activity's own.
     */
    private fun windows(): List<View> {
        val decor = activity.window.decorView
        val over = WindowManagerGlobal.getInstance().windowViews.filter {
            var context = it.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            it !== decor && context === activity && it.visibility == View.VISIBLE
        }
        return over.reversed() + decor
    }

    fun <T : View> view(id: String): T {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        @Suppress("UNCHECKED_CAST")
        return windows().firstNotNullOfOrNull { it.findViewById<View>(res) } as T?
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

    /** Scrolls a list to a row and gives the row's view. */
    fun row(list: String, position: Int): View {
        val rv = view<android.support.v7.widget.RecyclerView>(list)
        rv.scrollToPosition(position)
        settle(300)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Scrolls a list to a row and taps it, or the view of that id inside it. */
    fun item(list: String, position: Int, id: String? = null, wait: Long = 1500): Screen {
        val row = row(list, position)
        val res = app.resources.getIdentifier(id ?: "", "id", app.packageName)
        (if (id == null) row else row.findViewById<View>(res) ?: throw AssertionError("no view $id in row $position of $list")).performClick()
        return settle(wait)
    }

    /**
     * Taps what shows exactly this text in the topmost window that has it: a row of a list (as the
     * list's own item click does), or else the nearest clickable view that holds the text. A field
     * that shows the text is passed over: it is not a key.
     */
    fun tap(text: String, wait: Long = 1500): Screen {
        for (window in windows()) {
            val shown = find(window, text) ?: continue
            var v = shown
            while (true) {
                val parent = v.parent
                if (parent is AdapterView<*>) {
                    val position = parent.getPositionForView(v)
                    parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                    break
                }
                if (v.isClickable || parent !is View) {
                    v.performClick()
                    break
                }
                v = parent
            }
            return settle(wait)
        }
        throw AssertionError("nothing shows \"$text\" on ${activity.javaClass.simpleName}")
    }

    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v !is EditText && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Scrolls a list to its last row while the company server is out of service, then, with the
     * server back, to the top and to the last row again, as a person tries once more.
     */
    fun scrollToEndThroughOutage(list: String): Screen {
        val rv = view<android.support.v7.widget.RecyclerView>(list)
        val last = rv.adapter!!.itemCount - 1
        server.down(true)
        try {
            rv.scrollToPosition(last)
            settle(3000)
        } finally {
            server.down(false)
        }
        rv.scrollToPosition(0)
        settle(500)
        rv.scrollToPosition(last)
        return settle(3000)
    }

    /** Types into the field the last SMS code that the server stand-in sent to this phone. */
    fun sms(id: String, phone: String) = type(id, server.lastCode(phone) ?: throw AssertionError("no code was sent to $phone"))

    /** Closes every activity still open, as leaving the app does. */
    fun close() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).first.pause().stop().destroy()
    }

    fun back(): Screen {
        activity.onBackPressed()
        return settle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** What the screen shows: the visible texts of every window open over the app, topmost first. */
    fun shows(): String {
        val out = StringBuilder()
        for (window in windows()) {
            out.append(when {
                window === activity.window.decorView -> "[${activity.javaClass.simpleName}]\n"
                window.javaClass.simpleName == "PopupDecorView" -> "[popup]\n"
                else -> "[dialog]\n"
            })
            dump(window, out)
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
