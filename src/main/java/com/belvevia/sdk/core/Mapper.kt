/*
 * Converts one FROM value into a TO value; implementations may throw I/O, interruption or JSON
 * errors.
 */
package com.belvevia.sdk.core

import java.io.IOException
import org.json.JSONException

/**
 * Interface for mapping entities
 */
public interface Mapper<FROM, TO> {
    @Throws(IOException::class, InterruptedException::class, JSONException::class)
    public fun map(from: FROM): TO
}
