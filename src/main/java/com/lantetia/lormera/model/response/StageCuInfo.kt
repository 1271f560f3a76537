/*
 * Wraps an optional mutable list of hash-and-link entries, null by default.
 */
package com.lantetia.lormera.model.response

data class StageCuInfo(var itemList: MutableList<StageCuResponse>? = null)
