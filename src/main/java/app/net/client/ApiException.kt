package app.net.client

/** Thrown for an API answer whose code is not 200; the message is the server's. */
class ApiException(val code: Int, message: String) : Exception(message)
