/*
 * Its message overrides both Throwable.message and APIError.message with one fixed text.
 */
package com.welleto.cybermealticket.manager.apis

class NotFetchedAPIException : Exception(), APIError {
    override val message: String = "처리 중 오류가 발생했습니다."
}
