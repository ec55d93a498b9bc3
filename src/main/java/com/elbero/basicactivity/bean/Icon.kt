/*
 * Holds activated and unactivated strings for one tab string.
 */
package com.elbero.basicactivity.bean

data class Icon(val activated:String,val tab: String, val unactivated: String)
