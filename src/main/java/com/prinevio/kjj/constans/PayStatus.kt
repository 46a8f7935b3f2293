/*
 * Lists the two payment outcomes, success and error.
 */
package com.prinevio.kjj.constans

enum class PayStatus {
    PAY_SUCCESS,PAY_ERROE;

}
