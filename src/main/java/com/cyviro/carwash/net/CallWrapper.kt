/*
 * Pairs a call with the tag that RequestManager cancels by.
 */
package com.cyviro.carwash.net

import retrofit2.Call

class CallWrapper
	(var call: Call<*>?, var tag: String?)
