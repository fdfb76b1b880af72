package com.cyviro.carwash.act.frag

/**
 * No-op callback; invoking it does nothing.
 */
object WorkFragmentGetWork1OnSuccess1 :() -> Unit  {
    override fun invoke() {
    }
}
