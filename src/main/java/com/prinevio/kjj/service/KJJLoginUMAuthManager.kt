/*
 * Declares a singleton object that defines no members or state at all.
 */
package com.prinevio.kjj.service

object KJJLoginUMAuthManager {

}
