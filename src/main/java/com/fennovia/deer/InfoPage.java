package com.fennovia.deer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy and info page: what the app loads from the internet and that it shows ads.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}
