/*
 * Shows the activity_internet screen and sets the CheckInternet text in bold Roboto-Light, loaded
 * from the app's assets.
 */
package com.ellelio.freetg.freetg;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Internet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        TextView checkInternet = findViewById(R.id.CheckInternet);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "Roboto-Light.ttf");
        checkInternet.setTypeface(custom_font, Typeface.BOLD);
    }
}
