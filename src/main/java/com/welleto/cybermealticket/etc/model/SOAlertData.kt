/*
 * Holds the title, body, button labels and optional click callbacks that SOAlertDialog binds to
 * its layout.
 */
package com.welleto.cybermealticket.etc.model

data class SOAlertData(
    val title: String,
    val content: String,
    val cancelButtonText: String? = null,
    val confirmButtonText: String,
    val onClickCancelButton: (() -> Unit)? = null,
    val onClickConfirmButton: (() -> Unit)? = null,
)
