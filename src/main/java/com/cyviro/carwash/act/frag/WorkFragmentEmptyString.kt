/*
 * Supplies an empty string wherever a no-argument string function is needed.
 */
package com.cyviro.carwash.act.frag

object WorkFragmentEmptyString : Function0<String> {
    override fun invoke(): String = ""

}
