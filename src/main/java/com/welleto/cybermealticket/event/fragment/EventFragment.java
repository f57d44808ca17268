/*
 * Hosts the event screen layout and forwards refresh requests to the MyWebviewFragment held in
 * eventAll.
 */
package com.welleto.cybermealticket.event.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.fragment.MyWebviewFragment;

public class EventFragment extends Fragment {
    public MyWebviewFragment eventAll;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    public void onRefresh() {
        // Does nothing until eventAll has been assigned.
        if (eventAll != null) eventAll.onRefresh();
    }
}
