package com.dordanex.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.reporting.errors.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks an image from the device, crops its centre to a square no larger than CROPPED_SIZE and
 * saves it as a JPEG. The file's URI is returned as the String extra "cropped_image" with
 * RESULT_OK; a cancelled pick or a failed crop returns RESULT_CANCELED.
 */
public class ImageCropperActivity extends NetworkAwareActivity {

    /**
     * Set by the caller before starting this screen, so the image selector opens at once. It is
     * cleared when the selector opens, so a re-created screen does not open it again.
     */
    public static boolean showSelectorOnStart = false;

    protected static final int PICK_IMAGE_REQUEST = 1;

    protected static final int CROPPED_SIZE = 600;

    private static final String STATE_PENDING_IMAGE_URI = "pending_image_uri";

    private Uri pendingImageUri;

    private CropTask cropTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropper);

        if (null != savedInstanceState) {
            pendingImageUri = savedInstanceState.getParcelable(STATE_PENDING_IMAGE_URI);
            if (null != pendingImageUri) {
                cropTask = new CropTask();
                cropTask.execute(pendingImageUri);
            }
        }

        if (showSelectorOnStart) {
            showSelectorOnStart = false;
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PENDING_IMAGE_URI, pendingImageUri);
    }

    @Override
    protected void onDestroy() {
        if (null != cropTask) {
            cropTask.cancel(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PICK_IMAGE_REQUEST != requestCode) {
            return;
        }
        if (RESULT_OK == resultCode && null != data && null != data.getData()) {
            pendingImageUri = data.getData();
            cropTask = new CropTask();
            cropTask.execute(pendingImageUri);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Decodes the picked image scaled down near CROPPED_SIZE, crops the centre square and writes
     * it to the cache directory. Returns the file, or null on failure.
     */
    protected File cropImage(Uri imageUri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(imageUri);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        if (0 >= bounds.outWidth || 0 >= bounds.outHeight) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= CROPPED_SIZE) {
            options.inSampleSize *= 2;
        }
        in = getContentResolver().openInputStream(imageUri);
        Bitmap image = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (null == image) {
            return null;
        }

        int side = Math.min(image.getWidth(), image.getHeight());
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        if (side > CROPPED_SIZE) {
            cropped = Bitmap.createScaledBitmap(cropped, CROPPED_SIZE, CROPPED_SIZE, true);
        }

        File croppedFile = new File(getCacheDir(), "cropped_image.jpg");
        FileOutputStream out = new FileOutputStream(croppedFile);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return croppedFile;
    }

    protected class CropTask extends AsyncTask<Uri, Void, File> {
        @Override
        protected File doInBackground(Uri... params) {
            try {
                return cropImage(params[0]);
            } catch (IOException | RuntimeException e) {
                ErrorReporter.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File croppedFile) {
            if (null != croppedFile) {
                Intent result = new Intent();
                result.putExtra("cropped_image", Uri.fromFile(croppedFile).toString());
                setResult(RESULT_OK, result);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
