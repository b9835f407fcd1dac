package com.welsalia.statistics.db.entity

/** One statistics record: what happened (name, action, object, extra JSON) and, when asked, on which device. */
class StatisticsEntity {
    var name: String? = null
    var action: String? = null
    var obj: String? = null
    var extra: String? = null
    var deviceId: String? = null
    var deviceModel: String? = null
    var osVersion: String? = null
    /**
     * Set when the record is made, not when it is uploaded.
     */
    var time: Long = System.currentTimeMillis()

    /** Handed to the server already. */
    @Transient
    var uploaded: Boolean = false
}
