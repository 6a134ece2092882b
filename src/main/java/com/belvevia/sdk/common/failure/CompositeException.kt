/*
 * Throwable bundling several causes, with an optional message.
 */
package com.belvevia.sdk.common.failure

class CompositeException(message: String?, val throwables: List<Throwable>) : Throwable(message) {
    constructor(throwables: List<Throwable>) : this(null, throwables)
}
