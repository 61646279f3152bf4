package com.data.bean

/** The version answer: status 1 offers the update described by the JSON in configValue. */
data class VersionData(val configValue: String?, val status: Int)
