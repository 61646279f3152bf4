/*
 * Update details that VersionData.configValue describes; any field may be null.
 */
package com.data.bean

data class VersionConfig(
    var versionId: String?,
    var versionBody: String?,
    var downloadUrl: String?,
    var mustUpdate: Boolean?
)
