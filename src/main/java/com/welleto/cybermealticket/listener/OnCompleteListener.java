/*
 * Completion callback that hands its results to the receiver as a Bundle.
 */
package com.welleto.cybermealticket.listener;

import android.os.Bundle;

public interface OnCompleteListener {
    void onComplete(Bundle bundle);
}
