package com.lantetia.lormera.model.response

/**
 * Payload of user/verify_code2; callers only need to know that the code was sent.
 */
class VerifyCodeResponse
