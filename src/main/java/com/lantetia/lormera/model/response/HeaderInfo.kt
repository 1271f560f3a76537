/*
 * Pairs an id and nickname with a mutable url and selection flag.
 */
package com.lantetia.lormera.model.response

data class HeaderInfo(
    val id: String,
	var url: String,
	val nick: String,
	// 是否选中
    var select: Boolean
)
