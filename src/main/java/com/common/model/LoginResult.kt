/*
 * Result of a login call. Error is typed Nothing, so it fits any LoginResult<T>.
 */
package com.common.model

abstract class LoginResult<out T> {
    data class Success<out T>(val data: T) : LoginResult<T>()
    data class Error(val exception: Exception) : LoginResult<Nothing>()
}
