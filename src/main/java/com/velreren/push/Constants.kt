/*
 * Holds one push configuration string, VERIFY_SECRET, as a read-only property.
 */
package com.velreren.push

object Constants {

    // PUSH配置
    val VERIFY_SECRET = "YOUR_VERIFY_SECRET"
}
