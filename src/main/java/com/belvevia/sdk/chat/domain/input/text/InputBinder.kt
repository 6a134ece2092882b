/*
 * Generic contract that wires a callback T to an optional input V.
 */
package com.belvevia.sdk.chat.domain.input.text

interface InputBinder<T, V> {
  fun bind(inputCallback: T, input: V?)
}
