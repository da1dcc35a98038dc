/*
 * Single callback that hands an implementer a list position and the PaymentMethod at it.
 */
package com.cybefen.demo

import com.cybefen.sdk.model.initiatepayment.PaymentMethod

interface OnListFragmentInteractionListener {

    fun onListFragmentInteraction(position: Int, item: PaymentMethod)
}
