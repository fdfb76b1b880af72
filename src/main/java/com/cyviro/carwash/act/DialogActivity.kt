/*
 * Shows a centred, dialog-style screen whose message comes from the "oder" extra and which outside
 * touches cannot dismiss. Its two buttons post the plain strings "ok" or "cancel" to the default
 * EventBus and then finish. Subscribers can tell the choice apart only by comparing those strings.
 */
package com.cyviro.carwash.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.cyviro.carwash.R
import org.greenrobot.eventbus.EventBus

class DialogActivity:AppCompatActivity(){
    fun start(context: Context) {
        val intent = Intent(context, DialogActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets the activity be started from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_bomb_box)
        // 点击弹框外部不关闭
        setFinishOnTouchOutside(false)

        setTitle(null)

        val mWindowManager = windowManager
        val display = mWindowManager.defaultDisplay

        val lp = window.attributes
        // 设置屏幕透明度 0.0-1.0 1表示完全不透明
        lp.alpha = 1.0f
        window.attributes = lp
        window.setGravity(Gravity.CENTER)

        val tvOk = findViewById<View>(R.id.id_logout_tv_ok) as TextView
        val tvCancel = findViewById<View>(R.id.id_logout_tv_cancel) as TextView
        findViewById<TextView>(R.id.content).text = intent.getStringExtra("oder").toString()

            tvOk.setOnClickListener() {
            // The event is posted before finish(), so subscribers receive it while this screen is
            // closing.
            EventBus.getDefault().post("ok")
            finish()
        }
        tvCancel.setOnClickListener() {
            EventBus.getDefault().post("cancel")
            finish()
        }
    }
}
