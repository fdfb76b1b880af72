package com.cyviro.carwash.util

import android.content.Context
import android.view.View
import com.green.hand.library.EasyDialog

/**
 * A one-button prompt on top of EasyDialog. builder() must come first; setGone() hides the title
 * and the cancel button, and setTitle shows the title again.
 */
class AlertDialogs(private val context: Context?) {

    private lateinit var dialog: EasyDialog

    fun builder(): AlertDialogs {
        dialog = EasyDialog(context).builder()
        return this
    }

    fun setGone(): AlertDialogs {
        dialog.showTitle(false).showCancelBtn(false)
        return this
    }

    fun setTitle(title: String): AlertDialogs {
        dialog.showTitle(true).setTitle(title)
        return this
    }

    fun setMsg(msg: String): AlertDialogs {
        dialog.setContent(msg)
        return this
    }

    /**
     * The dialog closes before the listener runs.
     */
    fun setPositiveButton(text: String, listener: View.OnClickListener): AlertDialogs {
        dialog.setSureListener(text) { view, d ->
            d.dismiss()
            listener.onClick(view)
        }
        return this
    }

    fun show() {
        dialog.show()
    }
}
