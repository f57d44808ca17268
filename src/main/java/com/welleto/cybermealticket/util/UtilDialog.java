/*
 * Builds and shows modal dialogs for the app, mostly from one shared alert layout. The public
 * methods mostly fill in defaults, such as a fixed confirm label, a cancelable flag or a null
 * listener, then pass the work to a small set of builder methods. Each builder inflates a layout
 * and fills or hides the title, message, image or web view. It then creates and shows the dialog,
 * and only after that attaches button listeners that dismiss it before calling the caller's
 * callback. The update and exit flows open the store page or end the process from inside those
 * callbacks, and no state is kept between calls.
 */
package com.welleto.cybermealticket.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.EmojiInputFilter;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.listener.OnCompleteListener;

/**
 * Holds only static methods and no fields, so each call builds a new dialog bound to the Context
 * it is given.
 */
public class UtilDialog {

    /**
     * Unlike the other two-button helpers, the arguments here come in pairs, each button's text
     * followed by its listener, which matches the order popupWithWebViewOkCancel expects.
     */
    public static void alertDialogWebViewOkCancel(Context context, String title, String url,
                                        String okButtonText, View.OnClickListener onOkClickListener,
                                        String cancelButtonText, View.OnClickListener onCancelClickListener) {
        popupWithWebViewOkCancel(context, title, url, okButtonText, onOkClickListener, cancelButtonText, onCancelClickListener);
    }
    /**
     * 텍스트 입력 알럿 다이얼로그
     * @param context
     * @param title
     * @param defaultInputText
     * @param hint
     * @param inputEmpty
     * @param maxLength
     * @param okButtonText
     * @param cancelButtonText
     * @param onOkClickListener
     */
    public static void alertDialogTextInput(Context context, String title, String defaultInputText, String hint,
                             boolean inputEmpty, int maxLength,
                             String okButtonText, String cancelButtonText,
                             OnClickListener onOkClickListener) {

        // inputEmpty arrives in popupTextInputDialog as nonEmpty. When it is true, tapping OK with
        // an empty field shows a toast and leaves the dialog open instead of calling the listener.
        popupTextInputDialog(context, title, defaultInputText, hint, inputEmpty, maxLength, okButtonText, cancelButtonText, onOkClickListener);
    }

    /**
     * A null title hides the title view, so the dialog shows only the message and one confirm
     * button. That button dismisses the dialog and then calls onClickListener.
     */
    public static void alertDialogMessage(Context context, String message, View.OnClickListener onClickListener) {
        // 앱 제목(NULL 가능), 메시지, 확인 버튼 텍스트 (기본값 '확인')
        popupOneButtonWithTitle(context, null, message, "확인", onClickListener);
    }

    /**
     * With a null listener, tapping the button only closes the dialog, and the caller is never
     * told.
     */
    public static void alertDialogMessage(Context context, String title, String message) {
        // 앱 제목(NULL 가능), 메시지, 확인 버튼 텍스트 (기본값 '확인')
        popupOneButtonWithTitle(context, title, message, "확인", null);
    }
    /**
     * Sends textSize to the overload that applies it to the message and, when a title is shown, to
     * the title too. TextView.setTextSize(float) reads the value as scaled pixels.
     */
    public static void alertDialogMessage(Context context, String title, String message, int textSize) {
        // 앱 제목(NULL 가능), 메시지, 확인 버튼 텍스트 (기본값 '확인')
        popupOneButtonWithTitle(context, title, message, "확인", textSize, null);
    }

    /**
     * The button label is fixed to the literal confirm text. The next overload is the one that
     * lets the caller choose it.
     */
    public static void alertDialogMessage(Context context, String title, String message, View.OnClickListener onClickListener) {
        // 앱 제목(NULL 가능), 메시지, 확인 버튼 텍스트 (기본값 '확인')
        popupOneButtonWithTitle(context, title, message, "확인", onClickListener);
    }

    public static void alertDialogMessage(Context context, String title, String message, String okButtonText, View.OnClickListener onClickListener) {
        // 앱 제목(NULL 가능), 메시지, 확인 버튼 텍스트
        popupOneButtonWithTitle(context, title, message, okButtonText, onClickListener);
    }



    /**
     * 앱 종료 알럿 다이얼로그
     * @param context
     */
    public static void alertDialogAppFinish(Context context) {

        // 앱 제목(null 가능), 메시지, 확인 버튼 텍스트, 취소 버튼 텍스트, 취소 가능 여부, 확인 클릭 리스너, 취소 클릭 리스너
        popupWithTitleOkCancelButton(context, null, context.getString(R.string.app_exit), context.getString(R.string.ok), context.getString(R.string.cancel), true, view -> {
            // The cast requires the Context to be a NewMainActivity, and any other Context throws
            // ClassCastException when OK is tapped. finishAffinity closes every activity in the
            // task first, then killProcess ends the app's own process, which was looked up by its
            // pid.
            NewMainActivity activity = (NewMainActivity) context;
            // 현재 모든 액티비티 종료
            ActivityCompat.finishAffinity(activity);
            // 현재 프로세스 종료
            android.os.Process.killProcess(android.os.Process.myPid());
        }, null);
    }

    /**
     * 앱 업데이트 요청을 위한 알럿 다이얼로그
     * @param context
     * @param prefinishFlag
     */
    public static void alertDialogUpdate(Context context, int prefinishFlag, OnCompleteListener onCompleteListener) {

        // Flag 2 shows a single-button dialog that the back key and outside touches cannot close.
        // Flag 1 offers a "later" choice, the dialog is created with cancelable false, and only
        // the later button reports back through onCompleteListener. Any other value shows nothing
        // and never calls the listener.
        if (prefinishFlag == 2) {
            // 앱 제목(NULL 가능), 메시지, 확인 버튼 텍스트, 리스너
            popupOneButtonWithTitle(context, null, "중요 업데이트가 있습니다. \n안정적인 서비스를 위해 업데이트를 해주세요.", "지금 업데이트", view -> {
                // Opens the store listing through ACTION_VIEW, and the system picks the app that
                // handles the link. The dialog has already been dismissed when this runs.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welleto.cybermealticket");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            });
        } else if (prefinishFlag == 1) {
            // 앱 제목(null 가능), 메시지, 확인 버튼 텍스트, 취소 버튼 텍스트, 취소 가능 여부, 확인 클릭 리스너, 취소 클릭 리스너
            popupWithTitleOkCancelButton(context, null, "고객분들의 의견을 반영하여 업데이트가 되었습니다.\n안정적인 서비스를 위해 업데이트를 해주세요.", "지금 업데이트", "나중에", false, view -> {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welleto.cybermealticket");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }, view -> {
                // Completion is reported with a null argument and only from the later button.
                // Tapping update never calls onCompleteListener.
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(null);
                }
            });
        }
    }

    /**
     * OK, CANCEL 버튼 사용하는 알럿 다이얼로그
     * @param context
     * @param title
     * @param message
     * @param okButtonText
     * @param cancelButtonText
     * @param onOkClickListener
     */
    public static void alertDialogOKCancel(Context context, String title, String message, String okButtonText, String cancelButtonText,
                                           View.OnClickListener onOkClickListener) {

        // 앱 제목(null 가능), 메시지, 확인 버튼 텍스트, 취소 버튼 텍스트, 취소 가능 여부, 확인 클릭 리스너, 취소 클릭 리스너
        popupWithTitleOkCancelButton(context, title, message, okButtonText, cancelButtonText, false, onOkClickListener, null);
    }

    /**
     * OK, CANCEL 버튼 사용하는 알럿 다이얼로그
     * @param context
     * @param title
     * @param message
     * @param okButtonText
     * @param cancelButtonText
     * @param onOkClickListener
     * @param onCancelClickListener
     */
    public static void alertDialogOKCancel(Context context, String title, String message, String okButtonText, String cancelButtonText,
                                           View.OnClickListener onOkClickListener, View.OnClickListener onCancelClickListener) {

        // 앱 제목(null 가능), 메시지, 확인 버튼 텍스트, 취소 버튼 텍스트, 취소 가능 여부, 확인 클릭 리스너, 취소 클릭 리스너
        popupWithTitleOkCancelButton(context, title, message, okButtonText, cancelButtonText, false, onOkClickListener, onCancelClickListener);
    }

    /**
     * OK, CANCEL 버튼 사용하는 알럿 다이얼로그
     * @param context
     * @param title
     * @param message
     * @param okButtonText
     * @param cancelButtonText
     * @param onOkClickListener
     * @param onCancelClickListener
     */
    public static void alertDialogOKCancel(Context context, String title, String message, String okButtonText, String cancelButtonText,
                                           boolean touchOutsideCancel, View.OnClickListener onOkClickListener, View.OnClickListener onCancelClickListener) {

        // 앱 제목(null 가능), 메시지, 확인 버튼 텍스트, 취소 버튼 텍스트, 취소 가능 여부, 확인 클릭 리스너, 취소 클릭 리스너
        popupWithTitleOkCancelButton(context, title, message, okButtonText, cancelButtonText, touchOutsideCancel, onOkClickListener, onCancelClickListener);
    }

    public static void alertDialogOKCancelWithImage(Context context, String title, String message, String imageUrl, String okButtonText, String cancelButtonText,
                                           View.OnClickListener onOkClickListener, View.OnClickListener onCancelClickListener) {

        // 앱 제목(null 가능), 메시지, 이미지 URL, 확인 버튼 텍스트, 취소 버튼 텍스트, 확인 클릭 리스너, 취소 클릭 리스너
        popupWithTitleOkCancelButtonWithImage(context, title, message, imageUrl, okButtonText, cancelButtonText, onOkClickListener, onCancelClickListener);
    }

    /**
     * Uses the platform builder's item list. Tapping an item calls onOptionClickListener with that
     * item's index and closes the list, and the close button has no listener, so it only
     * dismisses.
     */
    public static void alertDialogOptions(Context context, String[] items, DialogInterface.OnClickListener onOptionClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, onOptionClickListener);
        builder.setPositiveButton("닫기", null).show();
    }


    /**
     * 버튼 하나만 사용하는 다이얼로그
     */
    public static void popupOneButtonWithTitle(Context context, String title, String message, String okButtonText, View.OnClickListener onOkClickListener) {
        // Shows a single button, using the AppCompat builder with the shared alert layout.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_alert, null);
        dialogBuilder.setView(dialogView);
        final TextView textViewTitle = dialogView.findViewById(R.id.textViewTitle);

        // 타이틀 적용
        textViewTitle.setVisibility(View.GONE);
        // The title starts out GONE and becomes visible only for a non-null, non-empty string. An
        // empty title therefore hides the view rather than leaving a blank line.
        if(title != null && !title.isEmpty()) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        }

        // 본문
        final TextView textViewMessage = dialogView.findViewById(R.id.tv_comment);
        textViewMessage.setText(message);

        final TextView txtBtnCancel = dialogView.findViewById(R.id.btn_cancel);
        // The shared layout also contains a cancel button, and hiding it here is what makes this a
        // one-button dialog.
        txtBtnCancel.setVisibility(View.GONE);

        // 확인
        final Button btnOkButton = dialogView.findViewById(R.id.btn_ok);
        btnOkButton.setText(okButtonText);
        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();

        // Because the dialog is not cancelable, neither the back key nor a touch outside closes
        // it. The OK button is the only way out, so the callback always runs when the user leaves.
        alertDialog.setCancelable(false);
        alertDialog.show();

        // 확인
        btnOkButton.setOnClickListener(view -> {
            // The dialog is closed before the caller's listener runs, so a listener that shows
            // another dialog or finishes the activity finds this one already gone.
            alertDialog.dismiss();
            if (onOkClickListener != null) onOkClickListener.onClick(view);
        });
    }

    /**
     * Same flow as the overload above, except that textSize is applied to the message every time
     * and to the title only when a title is shown.
     */
    public static void popupOneButtonWithTitle(Context context, String title, String message, String okButtonText, int textSize, View.OnClickListener onOkClickListener) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_alert, null);
        dialogBuilder.setView(dialogView);
        final TextView textViewTitle = dialogView.findViewById(R.id.textViewTitle);

        // 타이틀 적용
        textViewTitle.setVisibility(View.GONE);
        if(title != null && !title.isEmpty()) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
            textViewTitle.setTextSize(textSize);
        }

        // 본문
        final TextView textViewMessage = dialogView.findViewById(R.id.tv_comment);
        textViewMessage.setText(message);
        // For example, a textSize of 18 makes both title and message 18sp, replacing whatever
        // sizes the layout declares.
        textViewMessage.setTextSize(textSize);

        final TextView txtBtnCancel = dialogView.findViewById(R.id.btn_cancel);
        txtBtnCancel.setVisibility(View.GONE);

        // 확인
        final Button btnOkButton = dialogView.findViewById(R.id.btn_ok);
        btnOkButton.setText(okButtonText);
        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.setCancelable(false);
        alertDialog.show();

        // 확인
        btnOkButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (onOkClickListener != null) onOkClickListener.onClick(view);
        });
    }

    /**
     * 버튼 2개를 사용하는 다이얼로그
     */
    private static void popupWithTitleOkCancelButton(Context context, String title, String message, String okButtonText, String cancelButtonText, boolean touchOutsideCancel, View.OnClickListener onOkClickListener, View.OnClickListener onCancelClickListener) {
        // Uses the platform android.app.AlertDialog builder, while the other builders here use
        // AppCompat.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_alert, null);
        dialogBuilder.setView(dialogView);
        TextView textViewTitle = dialogView.findViewById(R.id.textViewTitle);

        // 타이틀 적용
        if(title != null && !title.isEmpty()) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        // 본문
        final TextView textViewMessage = dialogView.findViewById(R.id.tv_comment);
        // A null or empty message skips both setText and setVisibility, so the message view keeps
        // the text and visibility the layout gives it.
        if(message != null && !message.isEmpty()) {
            textViewMessage.setText(message);
            textViewMessage.setVisibility(View.VISIBLE);
        }

        // 확인
        final Button btnOkButton = dialogView.findViewById(R.id.btn_ok);
        btnOkButton.setText(okButtonText);
        btnOkButton.setVisibility(View.VISIBLE);

        // 취소
        final TextView btnCancelButton = dialogView.findViewById(R.id.btn_cancel);
        btnCancelButton.setText(cancelButtonText);
        btnCancelButton.setVisibility(View.VISIBLE);

        AlertDialog alertDialog = dialogBuilder.create();
        // touchOutsideCancel drives setCancelable, which controls both the back key and outside
        // touches. When the dialog is cancelled that way, neither button listener is called.
        alertDialog.setCancelable(touchOutsideCancel);
        alertDialog.show();

        // 확인
        btnOkButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (onOkClickListener != null) onOkClickListener.onClick(view);
        });

        // 취소
        btnCancelButton.setOnClickListener(view -> {
            // Cancel also closes the dialog first, and a null onCancelClickListener leaves closing
            // as the only effect.
            alertDialog.dismiss();
            if (onCancelClickListener != null) onCancelClickListener.onClick(view);
        });
    }

    /**
     * 버튼 2개와 이미지를 사용하는 다이얼로그
     */
    private static void popupWithTitleOkCancelButtonWithImage(Context context, String title, String message, String imageUrl, String okButtonText, String cancelButtonText, View.OnClickListener onOkClickListener, View.OnClickListener onCancelClickListener) {
        // Returning true consumes every key. The back key cancels the dialog by hand, because
        // Dialog.cancel is not blocked by setCancelable(false), so back closes it while outside
        // touches still do not. That path calls neither button listener.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setOnKeyListener((DialogInterface dialogInterface, int keyCode, KeyEvent event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialogInterface.cancel();
                    }
                    return true;
                });

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_alert, null);
        dialogBuilder.setView(dialogView);
        TextView textViewTitle = dialogView.findViewById(R.id.textViewTitle);

        // 타이틀 적용
        if(title != null && !title.isEmpty()) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        // 본문
        final TextView textViewMessage = dialogView.findViewById(R.id.tv_comment);
        // The message is set without any null or empty check, and its visibility is left as the
        // layout declares.
        textViewMessage.setText(message);


        // 확인
        final Button btnOkButton = dialogView.findViewById(R.id.btn_ok);
        btnOkButton.setText(okButtonText);
        btnOkButton.setVisibility(View.VISIBLE);

        // 취소
        final TextView btnCancelButton = dialogView.findViewById(R.id.btn_cancel);
        btnCancelButton.setText(cancelButtonText);
        btnCancelButton.setVisibility(View.VISIBLE);

        // 이미지
        ImageView imageView = dialogView.findViewById(R.id.imageView);
        // Only this builder shows the image view. Other dialogs built from the same layout leave
        // it as the layout defines it.
        imageView.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously into the view, first cropping it to the centre and
        // then rounding the corners with a 30-pixel radius.
        Glide.with(context).load(imageUrl).transform(new CenterCrop(), new RoundedCorners(30)).into(imageView);

        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // 확인
        btnOkButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (onOkClickListener != null) onOkClickListener.onClick(view);
        });

        // 취소
        btnCancelButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (onCancelClickListener != null) onCancelClickListener.onClick(view);
        });
    }

    /**
     * 텍스트 입력 받는 다얼로그
     */
    private static void popupTextInputDialog(Context context, String title, String defaultInputText, String hint, boolean nonEmpty, int maxLength, String okButtonText, String cancelButtonText, OnClickListener onOkClickListener) {
        // Uses a separate text-input layout. The callback receives both the clicked view and the
        // text that was entered.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_text_input, null);

        dialogBuilder.setView(dialogView);

        // 제목
        TextView textViewTitle = dialogView.findViewById(R.id.textViewTitle);
        // The title is set directly, with no null or empty handling, and its visibility is left to
        // the layout.
        textViewTitle.setText(title);

        // 입력창
        EditText editTextInput = dialogView.findViewById(R.id.editTextMemo);
        // The emoji filter runs first, then LengthFilter caps the length. For example, a maxLength
        // of 20 stops input at the 20th character.
        InputFilter[] filtercs = new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(maxLength)};
        editTextInput.setFilters(filtercs);
        // setText runs after setFilters, so the filters also apply to the default text. A default
        // longer than maxLength is cut down to fit.
        editTextInput.setText(defaultInputText);
        // Only the empty string skips setHint. A null hint still reaches setHint(null).
        if(!"".equals(hint))
            editTextInput.setHint(hint);

        // 취소
        TextView textViewCancel = dialogView.findViewById(R.id.textViewCancel);
        textViewCancel.setText(cancelButtonText);

        // 확인
        TextView textViewOk = dialogView.findViewById(R.id.textViewOk);
        textViewOk.setText(okButtonText);

        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.setCancelable(false);
        alertDialog.show();

        // 확인
        textViewOk.setOnClickListener(view -> {
            // The check does not trim, so an entry of only spaces counts as not empty and is
            // passed on to the listener.
            if(nonEmpty && editTextInput.getText().toString().isEmpty()) {
                toastError(context, context.getString(R.string.no_empty_text));
            } else {
                // Dismissing before the callback means the dialog is already closed when the
                // caller receives the entered text.
                alertDialog.dismiss();

                if (onOkClickListener != null)
                    onOkClickListener.onClick(view, editTextInput.getText().toString());
            }
        });

        // 취소
        textViewCancel.setOnClickListener(view -> {
            // Cancel only dismisses and gives the caller no callback. Because the dialog is not
            // cancelable, this button and OK are the only ways to close it.
            alertDialog.dismiss();
        });
    }

    /**
     * Shows a short toast for input errors such as an empty entry. It uses the same Context as the
     * dialog.
     */
    private static void toastError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 웹뷰와 버튼 2개를 사용하는 다이얼로그
     */
    private static void popupWithWebViewOkCancel(Context context, String title, String url, String okButtonText, View.OnClickListener onOkClickListener, String cancelButtonText, View.OnClickListener onCancelClickListener) {
        // Uses a separate layout in which a WebView takes the place of the message text.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_alert_webview, null);
        dialogBuilder.setView(dialogView);
        TextView textViewTitle = dialogView.findViewById(R.id.textViewTitle);

        // 타이틀 적용
        if(title != null && !title.isEmpty()) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        // 본문
        final WebView webView = dialogView.findViewById(R.id.webView);
        // The page starts loading before the dialog is shown, inside the WebView that the layout
        // provides.
        webView.loadUrl(url);

        // 확인
        final Button btnOkButton = dialogView.findViewById(R.id.btn_ok);
        btnOkButton.setText(okButtonText);
        btnOkButton.setVisibility(View.VISIBLE);

        // 취소
        final TextView btnCancelButton = dialogView.findViewById(R.id.btn_cancel);
        btnCancelButton.setText(cancelButtonText);
        btnCancelButton.setVisibility(View.VISIBLE);

        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        // Not cancelable, so only the two buttons close the dialog, and each one dismisses it
        // before calling its own listener.
        alertDialog.setCancelable(false);
        alertDialog.show();

        // 확인
        btnOkButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (onOkClickListener != null) onOkClickListener.onClick(view);
        });

        // 취소
        btnCancelButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (onCancelClickListener != null) onCancelClickListener.onClick(view);
        });
    }
}
