/*
 * Turns a string into a bitmap with ZXing, either as a QR code through the journeyapps
 * BarcodeEncoder or as a Code 128 barcode drawn pixel by pixel. Both methods return null when
 * encoding throws WriterException, after printing the stack trace.
 */
package com.welleto.cybermealticket.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Map;

public class UtilQrBarcode {
    /**
     * QR 코드 생성
     * @param value
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createQRBarcode(String value, int width, int height) {
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Map<EncodeHintType,Object> hintTypeMap = new HashMap<EncodeHintType, Object>();
            // A margin of 0 removes the quiet zone, so the QR modules reach the edges of the
            // bitmap.
            hintTypeMap.put(EncodeHintType.MARGIN, 0);

            // ZXing scales the symbol into a matrix at least width by height. For example, 300 by
            // 300 gives a square bitmap of at least 300 pixels per side.
            BitMatrix bitMatrix = multiFormatWriter.encode(value, BarcodeFormat.QR_CODE, width, height, hintTypeMap);
            return barcodeEncoder.createBitmap(bitMatrix);
            
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Barcode 코드 생성
     * @param value
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createBarcodeBarcode(String value, int width, int height) {
        try {
            // The ARGB_8888 bitmap is allocated before encoding, at exactly width by height. Each
            // pixel takes 4 bytes, so 600 by 200 needs 480,000 bytes.
            Bitmap retBitamp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // No hints are passed, so Code 128 keeps ZXing's default quiet zone, unlike the QR
            // method above.
            BitMatrix bitMatrix = multiFormatWriter.encode(value, BarcodeFormat.CODE_128, width, height);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Set bits become black and clear bits white. The loop reads each column i and
                    // row j inside width by height, so a 600 by 200 bitmap takes 120,000 setPixel
                    // calls.
                    retBitamp.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }

            return retBitamp;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
