/*
 * Shows the stored employee id as an enlarged Code 128 barcode, with its text and the stored
 * department name beneath, on a screen closed by the close area. onCreate reads both values from
 * shared preferences, defaulting to empty strings, and passes the id to createBarcode().
 * createBarcode() also writes the id into the text view, so the views must be bound before it
 * runs.
 */
package com.welleto.cybermealticket.ticket;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.UtilSharedPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class BarcodeZoomActivity extends AppCompatActivity
{
    TextView barcodeTextView;
    ImageView barcodeImageView;
    TextView nameTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_zomm);

        barcodeTextView = (TextView)findViewById(R.id.textviewbarcode);
        barcodeImageView = (ImageView)findViewById(R.id.imageviewbarcode);
        nameTextView = (TextView)findViewById(R.id.textviewname);
        findViewById(R.id.relativelayoutclose).setOnClickListener((v) -> {
            finish();
        });
        String barcodeString = UtilSharedPreferences.getString(this,"empId","");
        String name = UtilSharedPreferences.getString(this,"departName","");
        Bitmap barcodeBitmap = createBarcode(barcodeString);
        nameTextView.setText(name);
        barcodeImageView.setImageBitmap(barcodeBitmap);
        barcodeImageView.invalidate();
    }

    /**
     * Encodes content with ZXing into an 840 by 160 bit matrix and copies it pixel by pixel,
     * 134,400 setPixel calls, black where a bit is set and white elsewhere. Any encoding failure
     * is printed and null is returned.
     */
    public Bitmap createBarcode(String content)
    {
        barcodeTextView.setText(content);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        int width = 840;
        int height = 160;

        Bitmap bitmap = null;
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.CODE_128, width, height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
