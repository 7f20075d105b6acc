/*
 * Lets the user crop the image whose Uri arrived as the launching intent's data, then writes the
 * crop to a JPEG file and returns that file's Uri to the caller. onResume hands the intent data to
 * ClipViewLayout, and the save action asks that layout for the clipped bitmap. It then writes the
 * bitmap at quality 90 into a file from FileUtil, recycles it and finishes with a result. Back
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.talretix.perotshop.act.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.util.FileUtil;
import com.talretix.perotshop.view.ClipViewLayout;

import java.io.IOException;
import java.io.OutputStream;

public class CutImageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView saveText;
    private ClipViewLayout clipViewLayout;

    private void saveClippedImage() {
        // A null bitmap returns early without setResult or finish, so the screen stays open and
        // the user can try again.
        Bitmap bitmap = this.clipViewLayout.clip();
        if (bitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        Uri uri = Uri.fromFile(FileUtil.createCroppedImageFile());
        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                // If openOutputStream returns null, nothing is written, and the code below reports
                // RESULT_CANCELED.
                if (outputStream != null) {
                    // Quality 90 on a 0 to 100 scale. compress writes through the stream, which is
                    // closed afterwards.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException e) {
                // An open failure is logged; the stream stays null, so the result below is
                // RESULT_CANCELED.
                Log.e("android", "Cannot open file: " + uri, e);
            } catch (Throwable th) {
                // Any other failure closes the stream before rethrowing, so the file handle is not
                // left open when the exception leaves the method.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycling frees the bitmap's pixel memory at once. It has to come after compress,
            // because a recycled bitmap can no longer be drawn or compressed.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Intent intent = new Intent();
            intent.setData(uri);
            // RESULT_OK once the crop was written, and the caller reads the cropped image through
            // the returned Uri.
            setResult(outputStream != null ? RESULT_OK : RESULT_CANCELED, intent);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.setData(uri);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void initViews() {
        this.backImage = findViewById(R.id.leftView);
        this.saveText = findViewById(R.id.rightText);
        this.clipViewLayout = findViewById(R.id.cutHeadImageView);
        this.backImage.setImageResource(R.drawable.back);
        this.saveText.setText(getResources().getString(R.string.saveText));
        this.backImage.setOnClickListener(this);
        this.saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftView) {
            finish();
        } else if (id == R.id.rightText) {
            saveClippedImage();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cut_image_content);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the image is reloaded from the intent Uri each time the screen
        // returns to the front.
        this.clipViewLayout.setImageSrc(getIntent().getData());
    }
}
