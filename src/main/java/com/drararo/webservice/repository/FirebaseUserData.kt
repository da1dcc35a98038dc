/*
 * Holds a device's id, token, type and status as read-only strings, with value-based equality.
 */
package com.drararo.webservice.repository

data class FirebaseUserData(
    val device_id: String,
    val device_token: String,
    val device_type: String,
    val status: String
)
