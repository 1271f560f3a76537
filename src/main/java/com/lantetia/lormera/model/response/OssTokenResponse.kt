package com.lantetia.lormera.model.response

import com.google.gson.annotations.SerializedName

/**
 * Property names are capitalised as they stand, so they match the response keys without renaming;
 * credentials is read from the "Credentials" key.
 */
data class OssTokenResponse(var RequestId: String, var AssumedRoleUser: AssumedRoleUserInfo, @SerializedName("Credentials") var credentials: CredentialsInfo)
