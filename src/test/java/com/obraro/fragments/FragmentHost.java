package com.obraro.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/** Test host: shows the fragment named by the "fragment" extra, as a tab or a detail page would. */
public class FragmentHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompat needs an AppCompat theme before super.onCreate builds the window.
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        try {
            // The extra must name a Fragment class with a public no-arg constructor. A missing or
            // wrong name throws here and fails the test.
            Fragment f = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
            // commitNow, so the fragment's views exist once onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
