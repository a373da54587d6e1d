package com.gallabex.guzheng.page3

/**
 * One list entry; GuzhengAdapter displays 文本 as the row text.
 */
data class GuzhengItem(val 文本: String, val 字段: String)
