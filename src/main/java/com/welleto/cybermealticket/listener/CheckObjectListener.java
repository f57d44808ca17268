/*
 * Callback that tests any object and returns a boolean verdict on it.
 */
package com.welleto.cybermealticket.listener;

public interface CheckObjectListener {
    boolean checkObject(Object object);
}
