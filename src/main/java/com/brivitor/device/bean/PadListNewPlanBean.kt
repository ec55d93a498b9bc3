/*
 * Carries five optional display strings for one plan; every field defaults to null, so it can be
 * built with no arguments.
 */
package com.brivitor.device.bean

data class PadListNewPlanBean(val title: String? = null,
                              val subtitle: String? = null,
                              val price: String? = null,
                              val options: String? = null,
                              val bgImageUrl: String? = null)
