package com.cyviro.carwash.map

/**
 * One row of BottomMenuFragment: its text and what a tap on it does.
 */
class MenuItem {
    var text: String = ""
    var menuItemOnClickListener: MenuItemOnClickListener? = null
}
