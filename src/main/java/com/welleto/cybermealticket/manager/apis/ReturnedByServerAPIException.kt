/*
 * Uses the server-supplied message, or a fixed fallback text when null.
 */
package com.welleto.cybermealticket.manager.apis

class ReturnedByServerAPIException(pMessage: String?): Exception(), APIError {
    override val message: String = pMessage ?: "처리 중 오류 발생"
}
