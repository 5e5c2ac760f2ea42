/*
 * Builds a fresh Gson on every invocation; no instance is cached.
 */
package com.garrilix.walk.home.fragment

import com.google.gson.Gson

internal object GsonProvider : () -> Gson {
    override fun invoke(): Gson = Gson()
}
