package com.cyviro.carwash.act.frag

/**
 * Does nothing when invoked; it only returns Unit.
 */
object WorkFragmentListenOnSuccess1 : Function0<Unit> {
    override fun invoke() {

    }
}
