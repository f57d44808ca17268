/*
 * Captures the current activity's window as a bitmap, saves it to the device's shared image
 * storage and shows a toast. takeScreenShot picks the path by API level. Below Q the image is
 * written as a JPEG file under the external DCIM/Screenshots folder and passed to the media
 * scanner. On Q and later a MediaStore row is inserted as pending, filled with PNG-encoded bytes
 * from getImageInputStream through a file descriptor, then released. Both paths name the image
 * Screenshot_ plus getNowDateTime(), and both read the pixels by turning on the root view's
 * drawing cache only long enough to build a Bitmap from it.
 */
package com.welleto.cybermealticket.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welleto.cybermealticket.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilScreenShot {

    public static void takeScreenShot(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            takeScreenShotMoreThenQ(context, activity);
        } else {
            takeScreenShotUnderQ(context, activity);
        }
    }

    //스크린샷 찍기
    public static void takeScreenShotUnderQ(Context context, Activity activity) {
        // Any failure here (storage permission, null cache) is caught as a Throwable, printed,
        // and reported to the user with a failure toast instead of the success toast.
        try {
            // 경로와 이미지이름을 지정해줍니다.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots/Screenshot_" + getNowDateTime() + ".jpg";
            // 현재 화면의 뷰를 가져옵니다.
            View ss = activity.getWindow().getDecorView().getRootView();
            // The drawing cache must be on for getDrawingCache to render the view; it is switched
            // off again once the Bitmap has been built from it.
            ss.setDrawingCacheEnabled(true);
            // 비트맵 생성을 합니다.
            Bitmap captureView = Bitmap.createBitmap(ss.getDrawingCache());
            ss.setDrawingCacheEnabled(false);
            // 파일 형식으로 생성을 합니다.
            File imageFile = new File(mPath);
            File parentDir = imageFile.getParentFile();
            // Creates the Screenshots folder first when it is missing, since FileOutputStream
            // fails on a path whose parent directory does not exist.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // 이미지를 jpeg로 변환하여 저장합니다.
            captureView.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // The stream is flushed and closed before the scan below, so the scanner reads a
            // complete file.
            outputStream.flush();
            outputStream.close();

            //갤러리에 추가
            String[] paths = new String[1];
            paths[0] = imageFile.toString();
            // Registers the new file with the media store so gallery apps list it. The scan runs
            // asynchronously and its callback only logs the path and content URI, so the success
            // toast can appear before the scan ends.
            MediaScannerConnection.scanFile(context, paths, null,
                    (path, uri) -> {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    });

            Toast.makeText(context, context.getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            // 오류 발생시 오류 메시지를 출력합니다.
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.screenshot_fail), Toast.LENGTH_SHORT).show();
        }
    }

    //스크린샷 찍기 Q 이상 부터 작동
    public static void takeScreenShotMoreThenQ(Context context, Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_" + getNowDateTime() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // IS_PENDING 1 hides the row from other apps while it is being written; it is set back to
        // 0 at the end of the method.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver contentResolver = context.getContentResolver();
        Uri insertUri = contentResolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

        // A null URI means the insert failed; nothing is written and no toast is shown.
        if (insertUri != null) {
            try {
                ParcelFileDescriptor image = contentResolver.openFileDescriptor(insertUri, "w", null);

                if (image != null) {
                    InputStream inputStream = getImageInputStream(activity);

                    byte[] strToByte = getBytes(inputStream);

                    FileOutputStream fos = new FileOutputStream(image.getFileDescriptor());
                    fos.write(strToByte);
                    fos.close();
                    inputStream.close();
                    image.close();

                    // This update resends the original values with IS_PENDING still 1; the row
                    // becomes visible only through the update after the try block.
                    contentResolver.update(insertUri, values, null, null);

                    Toast.makeText(context, context.getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                // An IOException prints its stack trace and shows no toast, but control still
                // falls through to clear the pending flag.
                e.printStackTrace();
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentResolver.update(insertUri, values, null, null);
        }
    }

    //현재 날짜 시간 가져오기
    public static String getNowDateTime(){
        // The yyyyMMdd_HHmmss pattern yields a 15-character stamp: 8 date digits, an underscore
        // and 6 time digits, so names sort by capture time. Two captures in the same second get
        // the same stamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

        Date now = new Date();
        String DateTimeString = dateFormat.format(now);

        return DateTimeString;
    }

    /**
     * Drains the stream into memory in reads of up to 1024 bytes until read returns -1; a
     * 2500-byte stream takes reads of 1024, 1024 and 452. An empty stream yields an empty array,
     * and the stream stays open for the caller to close.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Renders the activity's root view to PNG bytes and wraps them in an in-memory stream, which
     * takeScreenShotMoreThenQ drains with getBytes.
     */
    public static InputStream getImageInputStream(Activity activity) {
        // 현재 화면의 뷰를 가져옵니다.
        View ss = activity.getWindow().getDecorView().getRootView();
        ss.setDrawingCacheEnabled(true);
        // 비트맵 생성을 합니다.
        Bitmap captureView = Bitmap.createBitmap(ss.getDrawingCache());
        ss.setDrawingCacheEnabled(false);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        captureView.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        InputStream inputStream = new ByteArrayInputStream(byteArray);

        return inputStream;
    }
}
