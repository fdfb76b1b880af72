/*
 * Opens the web screen for one announcement when its marquee entry is clicked. It passes the
 * announcement's b_title as "title" and its url as "url", and starts the screen from the fragment
 * that the init-data callback holds.
 */
package com.cyviro.carwash.act.frag

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.cyviro.carwash.act.WebActivity
import com.cyviro.carwash.net.bean.AnnounceBean

import java.util.ArrayList

class WorkFragmentAnnounceClickListener constructor(val bean: AnnounceBean.DataBean, val callback: WorkFragmentInitDataCallback, val views: ArrayList<TextView>) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.fragment.startActivity(
                Intent(callback.fragment.mActivity, WebActivity::class.java)
                        .putExtra("title", bean.b_title)
                        .putExtra("url", bean.url)
        )
    }
}
