/*
 * Holds a security token, access key pair and expiration string, all mutable.
 */
package com.lantetia.lormera.model.response

data class CredentialsInfo(
    var SecurityToken: String,
    var AccessKeyId: String,
    var AccessKeySecret: String,
    var Expiration: String
)
