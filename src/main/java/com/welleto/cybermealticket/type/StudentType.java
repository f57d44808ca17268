/*
 * Student categories plus NONE; the constants carry no data.
 */
package com.welleto.cybermealticket.type;

public enum  StudentType {
    STUDENT,
    DORMITORY,
    WORK,
    BOTH,
    NONE
}
