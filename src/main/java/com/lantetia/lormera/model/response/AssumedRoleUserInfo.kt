package com.lantetia.lormera.model.response

//STS信息-AssumedRoleUser
data class AssumedRoleUserInfo(
    var Arn: String,
    var AssumedRoleId: String
)
