/*
 * Shows the widget background saved under the preference key that AddImageFragment writes, or
 * default images when none is stored. Apply sends the skin-change broadcast without touching
 * preferences and then notifies the host; cancel only notifies it. Like AddImageFragment, onAttach
 * requires a HomeScreenActivity host, which serves as the SkinListener.
 */
package com.brinedor.weather.widget.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.weather.widget.R;
import com.brinedor.weather.widget.util.BitmapUtils;
import com.brinedor.weather.widget.util.PrefsHelper;
import com.brinedor.weather.widget.util.SkinListener;
import com.brinedor.weather.widget.activity.HomeScreenActivity;

public class DefaultFragment extends Fragment {

    private ImageView previewView;
    private ImageView addView;
    private Button cancelButton;
    private ImageView previewBgView;
    private ImageView addIconView;
    private TextView addText;
    private Button applyButton;
    private SkinListener skinListener = null;
    /**
     * Read in loadSavedBackground; null or empty means no background has been chosen.
     */
    private String savedPath = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment, container, false);
        previewView = v.findViewById(R.id.preView);
        previewBgView = v.findViewById(R.id.preview_bg);
        addView = v.findViewById(R.id.addView);
        cancelButton = v.findViewById(R.id.cancle);
        applyButton = v.findViewById(R.id.apply);
        addIconView = v.findViewById(R.id.iv_add);
        addText = v.findViewById(R.id.tv_add);
        // The add icon and its label are hidden because this screen only previews and applies.
        addText.setVisibility(View.GONE);
        addIconView.setVisibility(View.GONE);
        loadSavedBackground();
        return v;
    }

    private void loadSavedBackground() {
        savedPath = PrefsHelper.getString(getActivity().getApplicationContext(), "KEY_LASTEST_WIDGET_BACKGROUND", null);
        // Example: a missing key gives null and an empty string gives "", and both show the
        // default mipmaps; any other value is decoded from that path.
        if (savedPath == null || savedPath.equals("")) {
            addView.setImageResource(R.mipmap.widget_bg);
            previewView.setImageResource(R.mipmap.widget_preview);
        } else {
            Bitmap image = BitmapUtils.decode(savedPath);
            // The same resized bitmap is shown in both the add view and the preview background.
            image = BitmapUtils.resize(image, 2);
            addView.setImageBitmap(image);
            previewBgView.setImageBitmap(image);
            previewView.setImageResource(R.mipmap.mode1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set in onStart, so each restart replaces them with the same handlers.
        cancelButton.setOnClickListener(this::onCancelClick);
        applyButton.setOnClickListener(this::onApplyClick);
    }

    final void onCancelClick(View view) {
        skinListener.onSkinFinished();
    }

    final void onApplyClick(View view) {
        applySkin();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        skinListener = (HomeScreenActivity) activity;
    }

    private void applySkin() {
        // Sends the change broadcast with the stored path left as it is, so receivers read the
        // background already saved.
        getActivity().sendBroadcast(new Intent("com.brinedor.weather.widget.elegance.CLICK_SKIN"));
        skinListener.onSkinFinished();

    }
}
