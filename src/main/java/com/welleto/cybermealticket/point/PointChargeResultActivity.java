/*
 * Reuses the pre-request screen to show outcomes. It skips the empty placeholder and the date
 * button, fills the list from the "items" extra and turns the request button into a close button.
 * An edited row is sent again on its own, and the screen stays open afterwards.
 */
package com.welleto.cybermealticket.point;

import android.view.View;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;

import java.util.ArrayList;

/**
 * Outcome of the pre-requests ("items"); a failed one can be edited and sent again.
 */
public class PointChargeResultActivity extends PointChargeSelectActivity {
    @Override
    protected void setupView() {
        ArrayList<PointPolicyItemRecord> result = getIntent().getParcelableArrayListExtra("items");
        if (result != null) items.addAll(result);
        // One null date per record keeps dates the same length as items, because the adapter
        // always receives the two lists as a pair.
        for (PointPolicyItemRecord record : items) dates.add(null);
        adapter.updateAdapter(items, dates);
        findViewById(R.id.buttonAddDate).setVisibility(View.GONE);
        TextView buttonRequest = findViewById(R.id.buttonRequest);
        buttonRequest.setText("닫기");
        buttonRequest.setOnClickListener(v -> finish());
    }

    @Override
    protected void onEdited(int position, PointPolicyItemRecord record, PointPolicyItemRecord input) {
        adapter.updateAdapter(input, position);
        // The range position to position + 1 covers just this row. sendRequest skips the row if it
        // is already COMPLETE and stops the dialog when it finishes.
        if (showDialog()) sendRequest(position, position + 1);
    }

    @Override
    protected void onRequestsDone() {
    }
}
