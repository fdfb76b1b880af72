/*
 * Binds one service tag into a row. Empty text hides the label but keeps its space, and only the
 * item at position 0 is marked selected.
 */
package com.cyviro.carwash.act.frag

import android.view.View
import android.widget.TextView

import com.cyviro.carwash.R

object WorkFragmentTagBinder : Function3<View, String, Int, Unit> {
    override fun invoke(view: View, item: String, position: Int) {
        view.findViewById<TextView>(R.id.tv_tag)
                .visibility = if (item.isEmpty()) View.INVISIBLE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_tag)
                .text = item
        view.findViewById<TextView>(R.id.tv_tag)
                .isSelected = position == 0
    }
}
