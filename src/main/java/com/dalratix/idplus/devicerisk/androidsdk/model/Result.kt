/*
 * A closed set of outcomes: a typed success, a network error with an optional retry time, or an
 * unknown error.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

sealed class Result {

    data class Success<T>(val value: T) : Result()
    data class NetworkError(val errorMessage: String, val retryTime: Int?) : Result()
    data class UnknownError(val errorMessage: String) : Result()

}
