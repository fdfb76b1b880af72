package com.cyviro.carwash.map

import android.view.View

/**
 * A tap on a menu row closes the menu first, then hands the row to onClickMenuItem.
 */
abstract class MenuItemOnClickListener(private val bottomMenuFragment: BottomMenuFragment, private val menuItem: MenuItem) : View.OnClickListener {

    override fun onClick(v: View) {
        bottomMenuFragment.dismiss()
        onClickMenuItem(v, menuItem)
    }

    abstract fun onClickMenuItem(v: View, menuItem: MenuItem?)
}
