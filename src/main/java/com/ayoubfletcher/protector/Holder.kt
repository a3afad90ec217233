/*
 * Loads the native library named "library" once, when the companion object is first initialized,
 * and exposes the native init(context) method through a single lazily created shared instance.
 */
package com.ayoubfletcher.protector

import android.content.Context

class Holder {

    external fun init(context: Context)

    companion object {
        val instance: Holder by lazy { Holder() }

        init {
            System.loadLibrary("library")
        }
    }
}
