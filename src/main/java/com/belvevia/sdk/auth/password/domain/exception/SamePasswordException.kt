package com.belvevia.sdk.auth.password.domain.exception

/**
 * Exception thrown when a password is the same than its former password
 */
public class SamePasswordException : Exception()
