/*
 * Its message overrides both Throwable.message and APIError.message with one fixed text.
 */
package com.welleto.cybermealticket.manager.apis

class AlreadyRequestAPIException: Exception(), APIError {
    override val message: String = "잠시 후 다시 시도해주세요."
}
