package com.cyviro.carwash.map

import android.app.DialogFragment
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A menu along the bottom of the screen, one row per MenuItem, each row wired to the item's own
 * listener. Shown through the framework fragment manager (Activity.getFragmentManager()).
 */
class BottomMenuFragment : DialogFragment() {

    var menuItems: List<MenuItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        // 16dp above and below each row's text
        val padding = (16 * resources.displayMetrics.density).toInt()
        menuItems.forEach {
            val tv = TextView(activity)
            tv.text = it.text
            tv.gravity = Gravity.CENTER
            tv.setTextColor(Color.BLACK)
            tv.setPadding(0, padding, 0, padding)
            tv.setOnClickListener(it.menuItemOnClickListener)
            layout.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return layout
    }

    override fun onStart() {
        super.onStart()
        // The window is only sized once the dialog is about to show: full width, at the bottom.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
