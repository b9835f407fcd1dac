package com.welsalia.common.data.bean

/** A conversion threshold of the attribution server: reached once a total is at least opValue. */
data class StoreAdvertisingEventOp(val cvType: String, val opValue: Float)
