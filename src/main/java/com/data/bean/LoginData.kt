/*
 * Login answer payload that holds the token.
 */
package com.data.bean

data class LoginData(val token: String)
