/*
 * A callable that does nothing, for any () -> Unit parameter.
 */
package com.cyviro.carwash.act.frag

object WorkFragmentNoOp :() -> Unit  {
    override fun invoke() {
    }
}
