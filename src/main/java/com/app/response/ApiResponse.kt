/*
 * Server reply wrapper whose apiData returns data for code 200 and otherwise throws ApiException.
 */
package com.app.response

import app.net.client.ApiException

data class ApiResponse<T>(val code: Int, val message: String, val data: T?) {
    fun apiData(): T? {
        if (code != 200) {
            throw ApiException(code, message)
        }
        return data
    }
}
