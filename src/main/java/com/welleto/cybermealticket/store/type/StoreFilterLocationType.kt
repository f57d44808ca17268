/*
 * Lists the store location filter choices, each shown through toString as a Korean label.
 */
package com.welleto.cybermealticket.store.type

enum class StoreFilterLocationType {
    USUAL, LOCATION, AREA;

    override fun toString(): String {
        return when (this) {
            USUAL -> "회사 주변"
            LOCATION -> "내 주변"
            AREA -> "지역"
        }
    }
}
