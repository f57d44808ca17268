/*
 * Declares the message property shared by the API exception classes.
 */
package com.welleto.cybermealticket.manager.apis

interface APIError {
    val message: String
}
