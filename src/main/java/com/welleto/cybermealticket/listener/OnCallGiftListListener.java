/*
 * Lets a gift list ask for an API call or report a tapped record.
 */
package com.welleto.cybermealticket.listener;

import com.welleto.cybermealticket.model.OliveGiftRecord;

public interface OnCallGiftListListener {
    void onCallApi();
    void onClickItem(OliveGiftRecord oliveGiftRecord);
}
