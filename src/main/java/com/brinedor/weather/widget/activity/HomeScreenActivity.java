package com.brinedor.weather.widget.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brinedor.weather.widget.R;
import com.brinedor.weather.widget.fragment.AddImageFragment;
import com.brinedor.weather.widget.fragment.DefaultFragment;
import com.brinedor.weather.widget.util.SkinListener;

/**
 * The widget's background picker: the current background above, a picture of one's own below.
 * Either page closes it when done.
 */
public class HomeScreenActivity extends Activity implements SkinListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.default_container, new DefaultFragment())
                    .add(R.id.custom_container, new AddImageFragment())
                    .commit();
        }
    }

    @Override
    public void onSkinFinished() {
        finish();
    }
}
