/*
 * Menu screen: it inflates its layout, looks up the three level buttons and gives each a click
 * listener that starts one level activity with an explicit intent naming its class. The menu never
 * finishes itself here, so a started level sits above it.
 */
package com.alvotro.basheer.mathgamebraintraining;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main menu and the app's start. Each button opens its level; every level returns here.
 */
public class MainActivity extends AppCompatActivity {

    Button btnBeginner, btnMedium, btnHard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below: without the inflated layout findViewById returns null
        // and setOnClickListener throws.
        setContentView(R.layout.activity_main);
        btnBeginner = findViewById(R.id.btnBeginner);
        btnMedium = findViewById(R.id.btnMedium);
        btnHard = findViewById(R.id.btnHard);

        btnBeginner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this rather than this, because inside the anonymous listener this
                // is the listener, not a Context.
                Intent intent = new Intent(MainActivity.this, BeginnerActivity.class);
                startActivity(intent);
            }
        });
        btnMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MediumActivity.class);
                startActivity(intent);
            }
        });
        btnHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HardActivity.class);
                startActivity(intent);
            }
        });
    }
}
