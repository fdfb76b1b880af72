/*
 * Dismisses the clicked dialog, whatever button index arrives; a null dialog is ignored.
 */
package com.cyviro.carwash.act.frag

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
