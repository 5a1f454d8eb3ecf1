/*
 * Takes a photo with the system camera, crops it to a square and saves the result as a JPEG in a
 * folder on shared storage. A button tap first checks the camera and storage permissions. If they
 * are held and storage is mounted, the camera writes into photo1.jpg. The camera's result starts a
 * 1:1 crop to 480 by 480 pixels. The crop's result is decoded, saved under a new name, added to
 * the media store and shown in the image view.
 */
package com.zz.hrhs.cabinet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Utils.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressActivity extends Activity {

    @ViewInject(R.id.btn)
    private Button btn;
    @ViewInject(R.id.iv)
    private ImageView iv;
    /**
     * Request codes that onActivityResult uses to tell the camera's return apart from the crop's
     * return.
     */
    private final static int CODE_GALLERY_REQUEST = 0xa0;
    private final static int CODE_CAMERA_REQUEST = 0xa1;
    private final static int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Code under which the three permissions are requested together. onRequestPermissionsResult
     * does no more than call super, so after a grant the camera starts only on the next tap.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    /**
     * Where the camera writes its picture: a file Uri, or on Android N and later a FileProvider
     * content Uri for the same file. The crop later reads from it.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    private File fileUri = new File(Environment.getExternalStorageDirectory() + File.separator + "/photo1.jpg");
    /**
     * Set in onCreate to the same path as fileUri, so the crop output overwrites the camera
     * picture in photo1.jpg.
     */
    private File fileCropUri = null;
    /**
     * Width and height in pixels requested from the crop, with a 1:1 aspect, giving a 480 by 480
     * image.
     */
    private static final int output_X = 480;
    private static final int output_Y = 480;
    /**
     * Path of the cropped file, set when the crop returns.
     */
    protected String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress);
        ViewUtils.inject(this);
        fileCropUri = new File(Environment.getExternalStorageDirectory() + File.separator + "/photo1.jpg");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoObtainCameraPermission();
            }
        });

    }

    private void autoObtainCameraPermission() {
        // Camera, storage-read and storage-write (the picture is saved to shared storage) must be
        // granted; if any is missing, all are requested together under one code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // If shared storage is not mounted, nothing happens, because the camera has nowhere to
            // write photo1.jpg.
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this,
                            "com.jph.takephoto.fileprovider", fileUri);
                }
                // The camera reports back through onActivityResult with CODE_CAMERA_REQUEST.
                PhotoUtils.takePicture(CompressActivity.this, imageUri, CODE_CAMERA_REQUEST);
            }
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }
    /**
     * True only when the external storage state is MEDIA_MOUNTED; a read-only mount reports a
     * different state and gives false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled camera, meaning any result other than RESULT_OK, ends the flow without a
        // crop.
        if (requestCode == CODE_CAMERA_REQUEST && resultCode== Activity.RESULT_OK) {
            cropImageUri = Uri.fromFile(fileCropUri);
            // Crops the camera picture, read through imageUri, into the file behind cropImageUri.
            // The crop answers with CODE_RESULT_REQUEST.
            PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
        }
        // Only a finished crop is saved and shown; a cancelled one leaves the uncropped photo alone.
        if (requestCode == CODE_RESULT_REQUEST && resultCode == Activity.RESULT_OK) {
            path = cropImageUri.getPath();
            Bitmap bit = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                // Saved copies go into a folder under the external storage root, made on the first
                // save. mkdir creates only this last level.
                File appDir = new File(Environment.getExternalStorageDirectory() + File.separator +
                        "快递柜1");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The name joins a millisecond count to a fixed suffix. If a file with that name
                // already exists, it is deleted and created again below.
                String fileName = SystemClock.currentThreadTimeMillis() + "快递柜2.jpg";
                File destFile = new File(appDir, fileName);
                try {
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    destFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    FileOutputStream out = new FileOutputStream(destFile);
                    // Writes the bitmap as a JPEG at quality 100, the highest setting.
                    bit.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Also registers the saved image with the media store under fileName so
                    // gallery apps list it. Any failure here is only printed.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            destFile.getAbsolutePath(), fileName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view shows the bitmap only when decoding produced one.
                if(bit != null)iv.setImageBitmap(bit);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
