/*
 * A callback interface with a single method that takes no arguments and returns nothing.
 */
package com.cyviro.carwash.inter

interface OnKtWhileFinishListener {
    fun onWhileFinish()
}
