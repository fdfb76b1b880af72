package com.yalantis.ucrop;

/**
 * Stand-in for the uCrop image cropper, which no registry here serves: crops without asking. It
 * decodes the source, keeps the largest centred part with the aspect ratio, scales it down to the
 * maximum size, writes it to the destination as a JPEG and returns RESULT_OK with the destination,
 * or {@link UCrop#RESULT_ERROR} with the error.
 */

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI), destination,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // The result holds only the output URI, unlike uCrop, which also puts the crop's
            // aspect ratio, the output image's width and height and the crop offsets in it.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        // The activity finishes at once, without showing a screen, so the caller never gets
        // RESULT_CANCELED in this stub, unlike uCrop, where backing out of the crop screen gives
        // it.
        finish();
    }

    /** A ratio or size of 0 leaves the source's ratio or size. */
    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode " + source);
        }
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : (float) bounds.outWidth / bounds.outHeight;
        int cropWidth = Math.min(bounds.outWidth, Math.round(bounds.outHeight * ratio));
        int cropHeight = Math.min(bounds.outHeight, Math.round(bounds.outWidth / ratio));
        float scale = 1;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / cropWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / cropHeight);
        }
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));

        // Decodes at the smallest power-of-two reduction that still covers the output size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (cropWidth / (options.inSampleSize * 2) >= outWidth && cropHeight / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }
        float decodedScale = (float) decoded.getWidth() / bounds.outWidth;
        int width = Math.max(1, Math.min(decoded.getWidth(), Math.round(cropWidth * decodedScale)));
        int height = Math.max(1, Math.min(decoded.getHeight(), Math.round(cropHeight * decodedScale)));
        Bitmap cropped = Bitmap.createBitmap(decoded, (decoded.getWidth() - width) / 2, (decoded.getHeight() - height) / 2, width, height);
        Bitmap output = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
        try (OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(new File(destination.getPath()))
                : getContentResolver().openOutputStream(destination)) {
            if (out == null || !output.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot write " + destination);
            }
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(new File(uri.getPath()))
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
