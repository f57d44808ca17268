/*
 * Adapts a platform click into a call on a Listener, passing along the integer source id fixed at
 * construction so that one listener can tell many views apart.
 */
package com.welleto.cybermealticket.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mSourceId = sourceId;
        mListener = listener;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
