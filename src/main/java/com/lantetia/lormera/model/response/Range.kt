/*
 * Pairs two nullable strings, level and gage, either of which may be absent.
 */
package com.lantetia.lormera.model.response

data class Range(val level: String?, val gage: String?)
