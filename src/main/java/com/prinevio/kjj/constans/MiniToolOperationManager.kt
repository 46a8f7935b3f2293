/*
 * Declares a singleton object with no members or state.
 */
package com.prinevio.kjj.constans

object MiniToolOperationManager {
}
