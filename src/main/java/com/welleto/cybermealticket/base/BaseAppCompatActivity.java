/*
 * Shared base for the app's screens. On start it sends a process that has neither passed setup nor
 * found a server back to SplashActivity. It also offers a progress dialog built lazily on first
 * showDialog or showNotDialog, and toast, clipboard, alert and activity-result helpers.
 */
package com.welleto.cybermealticket.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.SplashActivity;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * A subclass that sets this to true is never redirected in onStart.
     */
    protected boolean userCheckPass = false;
    protected long mLastClickTime = 0L;
    protected ProgressDialogWithTimeout progressDialogWithTimeout;

    @Override
    protected void onStart() {
        super.onStart();
        // A process restarted on this screen has neither passed the splash nor found a server.
        if (!userCheckPass && !CyberMealCons.CYBERMEAL_IS_ACTIVE_APP && CyberMealCons.getURL().isEmpty()) {
            // NEW_TASK with CLEAR_TASK drops the whole back stack, and finish() keeps this screen
            // from coming back after the splash.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    public void setupDialog() {
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);
    }

    private ProgressDialogWithTimeout getDialog() {
        if (progressDialogWithTimeout == null) setupDialog();
        return progressDialogWithTimeout;
    }

    public boolean showDialog() {
        return getDialog().show();
    }

    public boolean showNotDialog() {
        return getDialog().showNotDialog();
    }

    public void stopDialog() {
        // Only a dialog that exists is dismissed, so calling this before any show does nothing.
        if (progressDialogWithTimeout != null) progressDialogWithTimeout.dismiss();
    }

    public ActivityResultLauncher<Intent> getResultLauncher(ActivityResultCallback<ActivityResult> callback) {
        // registerForActivityResult must run before the activity is started, so call this from
        // onCreate or a field initializer, not from a click handler.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    public void showToastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void copyText(String text, String toastMessage) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToastShort(toastMessage);
    }

    public void showAlert(String title, String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        // The single positive button runs listener, which may be null to just close; with
        // cancelable false, back and outside taps don't dismiss it.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("확인", listener)
                .show();
    }
}
