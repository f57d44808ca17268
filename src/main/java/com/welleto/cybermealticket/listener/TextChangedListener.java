/*
 * Text-change callback with no arguments; the implementer decides its boolean result.
 */
package com.welleto.cybermealticket.listener;

public interface TextChangedListener {

    boolean onTextChanged();
}
