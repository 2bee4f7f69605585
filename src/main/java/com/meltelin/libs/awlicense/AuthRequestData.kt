/*
 * Holds the natively produced JSON payload, its signature and a success flag.
 */
package com.meltelin.libs.awlicense

data class AuthRequestData(
    val json: String,
    val signature: String,
    val isSuccess: Boolean,
)
