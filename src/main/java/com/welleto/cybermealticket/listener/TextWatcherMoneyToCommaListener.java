/*
 * No-argument text-change callback returning a boolean, the same shape as TextChangedListener.
 */
package com.welleto.cybermealticket.listener;

public interface TextWatcherMoneyToCommaListener {

    boolean onTextChanged();
}
