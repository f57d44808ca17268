/*
 * Click callback that delivers the tapped view together with an accompanying data object.
 */
package com.welleto.cybermealticket.listener;

import android.view.View;

public interface OnClickListener {
    void onClick(View v, Object data);
}
