/*
 * Receives a response body as a string along with its request code.
 */
package com.welleto.cybermealticket.listener;

public interface RequestListener {
    void onResponse(String response, int requestCode);
}
