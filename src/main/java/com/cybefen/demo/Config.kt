/*
 * Holds compile-time constants: the test API base URL and two separate authorization tokens.
 */
package com.cybefen.demo

internal object Config {

    /**
     * AuthorizationToken
     */

    //Test URL
    const val BASE_URL = "https://apitest.cybefen.com/"
    const val TOKEN =
        "YOUR_API_TOKEN"
    const val TOKEN_DIRECT_PAYMENT =
        "YOUR_DIRECT_PAYMENT_API_TOKEN"
}
