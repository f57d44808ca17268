/*
 * Shows the signed-in employee's id as a Code 128 barcode, with the id as text and the department
 * name below it, and a tap area that opens the zoomed barcode screen. Both branches read the id
 * from CyberMealCons.getBarcodeInfo; only the online branch stops on an empty id, showing an error
 * dialog whose handler finishes the activity. createBarcode fills the id text view as a side
 * effect, so it must run after the views are bound in onCreate.
 */
package com.welleto.cybermealticket.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.ticket.BarcodeZoomActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class BarcodeEasyActivity extends AppCompatActivity {

    TextView barcodeTextView;
    TextView nameTextView;
    ImageView barcodeImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_easy);

        RelativeLayout navheadLeftButton = findViewById(R.id.nav_back_relativelayout);
        navheadLeftButton.setOnClickListener(v -> onBackPressed());
        barcodeTextView = findViewById(R.id.textviewbarcode);
        barcodeImageView = findViewById(R.id.imageviewbarcode);
        nameTextView = findViewById(R.id.textviewname);

        RelativeLayout barcodeZoomRelativeLayout = findViewById(R.id.relativelayoutzoom);
        barcodeZoomRelativeLayout.setOnClickListener(v -> {
            try {
                Intent i = new Intent(BarcodeEasyActivity.this, BarcodeZoomActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a BarcodeZoomActivity already in the task and
                // clears anything above it, instead of stacking a second copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Offline: use the locally stored employee info
        if (!AppUtil.isNetworkCheck(BarcodeEasyActivity.this)) {
            // Offline, the barcode comes from the info saved for offline use at login (the user info
            // is not loaded when the app starts offline); an empty id is not checked here.
            TicketItemRecord barcodeInfo = CyberMealCons.getBarcodeInfo(BarcodeEasyActivity.this);
            Bitmap bitmap = createBarcode(barcodeInfo.getEmpId());
            nameTextView.setText(barcodeInfo.getDepartName());
            barcodeImageView.setImageBitmap(bitmap);
            barcodeImageView.invalidate();
        } else {
            TicketItemRecord ticketItemRecord = CyberMealCons.getBarcodeInfo(BarcodeEasyActivity.this);
            // An empty id shows the barcode_error dialog and the handler passed to it finishes
            // this screen, so no barcode is drawn.
            if (ticketItemRecord.getEmpId().isEmpty()) {
                UtilDialog.alertDialogMessage(BarcodeEasyActivity.this, null, getString(R.string.barcode_error), v -> finish());
            } else {
                Bitmap bitmap = createBarcode(ticketItemRecord.getEmpId());
                nameTextView.setText(ticketItemRecord.getDepartName());
                barcodeImageView.setImageBitmap(bitmap);
                barcodeImageView.invalidate();
            }
        }


    }

    /**
     * Encodes code as Code 128 into an 840 by 160 BitMatrix, then copies the matrix into an
     * ARGB_8888 bitmap pixel by pixel. Any exception from encoding or bitmap creation is only
     * printed, so the method returns null and the image view is given no bitmap.
     */
    public Bitmap createBarcode(String code) {
        // The raw id is shown before encoding, so the text appears even when encoding fails.
        barcodeTextView.setText(code);
        int barcodeWidth = 840;
        int barcodeHeight = 160;
        Bitmap bitmap = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(code, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight);
            bitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888);

            // BitMatrix.get takes x then y, so the outer loop walks columns and the inner loop
            // walks rows, which is 840 × 160 = 134,400 setPixel calls; a set module becomes black
            // and every other pixel white.
            for (int i = 0; i < barcodeWidth; i++) {
                for (int j = 0; j < barcodeHeight; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
