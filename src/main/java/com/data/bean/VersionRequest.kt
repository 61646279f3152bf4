/*
 * Body of the version check, with appSource defaulting to yjxt.
 */
package com.data.bean

data class VersionRequest(val appSource: String = "yjxt")
