/*
 * Shows the theme image whose drawable resource id arrives in the "selected_theme_id" intent
 * extra.
 */
package zenvitec.photocallerscreen.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import zenvitec.photocallerscreen.R;

public class Theme_Preview extends AppCompatActivity {
    ImageView preview_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_preview);
        preview_image = (ImageView) findViewById(R.id.preview_image);
        // Without that extra, theme1 is shown.
        preview_image.setImageResource(getIntent().getIntExtra("selected_theme_id", R.mipmap.theme1));
    }
}
