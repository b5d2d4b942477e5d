// Stand-in for PictureSelector's chooser screen, written from this app's calls (the library is not
// served by any registry here). It asks "take a photo or pick one", runs PictureSelectUtils and
// finishes with a PictureBean under PictureSelector.PICTURE_RESULT, or with no data on a cancel.
// Declared in the app's manifest.
package com.wildma.pictureselector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PictureSelectActivity extends Activity {
    private static final int CAMERA_PERMISSION = 0x5e03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            PictureSelectUtils.getByAlbum(PictureSelectActivity.this);
                        } else if (PermissionUtils.checkPermissionFirst(PictureSelectActivity.this,
                                CAMERA_PERMISSION, new String[]{Manifest.permission.CAMERA})) {
                            PictureSelectUtils.getByCamera(PictureSelectActivity.this);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PictureSelectUtils.getByCamera(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent in = getIntent();
        boolean cut = in.getBooleanExtra(PictureSelector.EXTRA_CUT, false);
        String path = PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data, cut,
                in.getIntExtra(PictureSelector.EXTRA_OUTPUT_X, 0), in.getIntExtra(PictureSelector.EXTRA_OUTPUT_Y, 0),
                in.getIntExtra(PictureSelector.EXTRA_ASPECT_X, 0), in.getIntExtra(PictureSelector.EXTRA_ASPECT_Y, 0));
        if (path != null) {
            PictureBean bean = new PictureBean();
            bean.setPath(path);
            bean.setUri(ImageUtils.getImageUri(this, path));
            bean.setCut(cut);
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, bean));
        }
        finish();
    }
}
