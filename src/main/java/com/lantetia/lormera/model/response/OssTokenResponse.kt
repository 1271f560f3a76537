package com.lantetia.lormera.model.response

/**
 * Property names are capitalised as they stand, so they match the response keys without renaming.
 */
data class OssTokenResponse(var RequestId: String, var AssumedRoleUser: AssumedRoleUserInfo, var Credentials: CredentialsInfo)
