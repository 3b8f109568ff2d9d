/*
 * Plays a rotating animation on a logo and, when the animation ends, checks the network
 * connection. If the device is connected, it opens MainActivity, passes along any non-empty
 * selectedValues string it received, and finishes itself. If not, it shows a toast and reveals two
 * buttons: one opens the system settings, and the other replays the animation, whose end runs the
 * same check again.
 */
package com.cyvania.thetrailersnow;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.cyvania.thetrailersnow.extras.Utilities;

public class Splash extends AppCompatActivity {

    /**
     * Stays empty unless the launching intent carried a non-empty selectedValues string. The value
     * is forwarded to MainActivity unchanged.
     */
    String userSelection = "";
    Button settingsButton;
    Button tryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (SharedPreferencesUtil.getTheme(this).equals("blue")) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme_Dark);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);
        if (getIntent().getStringExtra("selectedValues") != null
                && !getIntent().getStringExtra("selectedValues").equals("")) {
            userSelection = getIntent().getStringExtra("selectedValues");
        }

        settingsButton = (Button) findViewById(R.id.settings);
        tryAgain = (Button) findViewById(R.id.try_again);

        // INVISIBLE keeps the settings button's space in the layout, while GONE removes the retry
        // button's space. Both buttons become visible only after a failed check.
        settingsButton.setVisibility(View.INVISIBLE);
        tryAgain.setVisibility(View.GONE);

        final ImageView iv = (ImageView) findViewById(R.id.imageView);
        final Animation an = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        iv.startAnimation(an);

        // The listener is attached right after startAnimation. It is still in place before the
        // animation ends, because both run on the main thread.
        an.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Runs each time the animation finishes, including the replays started by the retry
            // button.
            public void onAnimationEnd(Animation animation) {

                boolean connection = Utilities.verifyConnection(getApplicationContext());
                if (connection) {
                    Intent i = new Intent(getBaseContext(), MainActivity.class);
                    i.putExtra("selectedValues", userSelection);
                    startActivity(i);
                    // Calling finish removes the splash screen from the back stack, so pressing
                    // Back in MainActivity does not return here.
                    finish();
                } else {
                    Toast.makeText(Splash.this, "Internet Connection not available", Toast.LENGTH_SHORT).show();
                    settingsButton.setVisibility(View.VISIBLE);
                    // The listeners are set again on each failed check, and each call replaces the
                    // previous listener.
                    settingsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }
                    });

                    tryAgain.setVisibility(View.VISIBLE);
                    tryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replaying the animation leads to onAnimationEnd again, which repeats
                            // the connection check and moves on if the network is now available.
                            // The check here only adds an immediate toast when the device is still
                            // offline.
                            iv.startAnimation(an);
                            boolean connection = Utilities.verifyConnection(getApplicationContext());
                            if (!connection) {
                                Toast.makeText(Splash.this, "Internet Connection not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

    }
}
