/*
 * Shows the logged-out row with a login link and a register link, each of which opens its own
 * activity from the given context. setUp must be called after construction to wire the two click
 * handlers, because the constructor only looks up the views.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.RegisterTypeSelectActivity;

public class LogoutViewHolder extends RecyclerView.ViewHolder {
    private final TextView loginText;
    private final TextView registerTextView;

    public LogoutViewHolder(@NonNull View itemView) {
        super(itemView);
        loginText = itemView.findViewById(R.id.loginText);
        registerTextView = itemView.findViewById(R.id.textregister);
    }

    public static LogoutViewHolder getViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_logout_item, parent, false);
        return new LogoutViewHolder(view);
    }

    public void setUp(Context context) {
        loginText.setOnClickListener(view -> {
            Intent intent = new Intent(context, LoginActivity.class);
            // Adds an integer extra named order, set to 1, for the login screen to read.
            intent.putExtra("order", 1);
            // With CLEAR_TOP plus SINGLE_TOP, an instance of the target activity already in the
            // task is reused and the activities above it are finished, instead of a new copy being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        });

        registerTextView.setOnClickListener(view -> {
            Intent intent = new Intent(context, RegisterTypeSelectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        });

    }

}
