/*
 * Lets the user choose a widget background: a gallery pick (request 111) goes to a 2:1 crop
 * (request 20) written to a temp file, and the cropped image is then decoded and previewed. Apply
 * stores the image's path in preferences under the shared background key, sends the skin-change
 * broadcast and tells the host activity it is finished. Cancel only notifies the host. onAttach
 * casts the host to HomeScreenActivity, which serves as the SkinListener for both buttons.
 */
package com.brinedor.weather.widget.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.widget.App;
import com.brinedor.weather.widget.R;
import com.brinedor.weather.widget.util.BitmapUtils;
import com.brinedor.weather.widget.util.PrefsHelper;
import com.brinedor.weather.widget.util.SkinListener;
import com.brinedor.weather.widget.activity.HomeScreenActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AddImageFragment extends Fragment {

    private ImageView previewImage;
    private ImageView addImageView;
    private Button cancelButton;
    private ImageView addIconView;
    private TextView addText;
    private Button applyButton;
    /**
     * Output file for the crop, set in onViewCreated to temp.jpg at the external storage root;
     * each crop writes to the same file.
     */
    private File tempFile;
    /**
     * Stays null until a cropped image decodes; applyBackground does nothing while it is null.
     */
    private String selectedImagePath = null;
    /**
     * Set in onAttach and called by both cancel and apply.
     */
    private SkinListener skinListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment, container, false);
        previewImage = v.findViewById(R.id.preView);
        addImageView = v.findViewById(R.id.addView);
        cancelButton = v.findViewById(R.id.cancle);
        addIconView = v.findViewById(R.id.iv_add);
        addText = v.findViewById(R.id.tv_add);
        applyButton = v.findViewById(R.id.apply);
        previewImage.setImageResource(R.mipmap.mode1);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        addImageView.setOnClickListener(this::onPickClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        applyButton.setOnClickListener(this::onApplyClick);
    }

    final void onPickClick(View view) {
        pickImage();
    }

    final void onCancelClick(View view) {
        // Closes without writing preferences or sending a broadcast.
        skinListener.onSkinFinished();
        Analytics.logEvent("取消更换背景");
    }

    private void onApplyClick(View view) {
        applyBackground();
        Analytics.logEvent("确认更换背景");
    }

    private void pickImage() {
        Analytics.logEvent("点击更换背景");
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 111 marks a gallery pick, and onActivityResult passes its Uri on to
        // cropImage.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // A cancelled pick or crop changes nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // The crop writes into tempFile and may return no intent or no Uri.
        Uri uri = data != null && data.getData() != null ? data.getData() : requestCode == 20 ? Uri.fromFile(tempFile) : null;
        Log.e("TAG", requestCode + "    " + uri);
        if (uri == null) return;
        switch (requestCode) {
            case 20: {
                try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // The path is recorded only after decoding succeeds, so a failed decode
                        // keeps the earlier selection.
                        addImageView.setImageBitmap(BitmapUtils.resize(bitmap, 2));
                        selectedImagePath = getRealPath(App.getContext(), uri);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 111: {
                cropImage(uri);
                break;
            }
            default:
                break;
        }
    }

    private void cropImage(Uri uri) {
        // 500 by 250 matches the 2:1 aspect requested below.
        final int size_x = 500;
        final int size_y = 250;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size_x);
        intent.putExtra("outputY", size_y);
        intent.putExtra("scale", true);
        // With return-data off the crop writes to EXTRA_OUTPUT rather than into the result intent,
        // and the image is read back from tempFile under request code 20.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, 20);
    }

    /**
     * A Uri with no scheme or with a file scheme yields its path; a content Uri yields the _data
     * column of the first row; any other scheme, no row or no such column yields null.
     */
    private String getRealPath(Context context, Uri fileUrl) {
        String fileName = null;
        if (fileUrl != null) {
            String scheme = fileUrl.getScheme();
            if (scheme == null) {
                fileName = fileUrl.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                fileName = fileUrl.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(fileUrl, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if (columnIndex > -1) {
                            fileName = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return fileName;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity fails here with a ClassCastException.
        skinListener = (HomeScreenActivity) activity;
    }

    private void applyBackground() {
        if (selectedImagePath != null) {
            // DefaultFragment reads this same key to show the saved background and sends the same
            // broadcast action.
            PrefsHelper.putString(getActivity().getApplicationContext(), "KEY_LASTEST_WIDGET_BACKGROUND", selectedImagePath);
            getActivity().sendBroadcast(new Intent("com.brinedor.weather.widget.elegance.CLICK_SKIN"));
            skinListener.onSkinFinished();
        }
    }
}
