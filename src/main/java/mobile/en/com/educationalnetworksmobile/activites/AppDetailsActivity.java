/*
 * Shows the app version, Android release and device model under a toolbar with up navigation, and
 * offers a store update button when a fetched version differs from this build's. onCreate binds
 * the views, fills the labels from BuildConfig and Build, then waits on VersionChecker's result to
 * decide whether the update button and message are visible.
 */
package mobile.en.com.educationalnetworksmobile.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mobile.en.com.educationalnetworksmobile.BuildConfig;
import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.educationalnetworksmobile.helpers.VersionChecker;

public class AppDetailsActivity extends BaseActivity {

    Button button_update;
    private TextView mtext_app_version;
    private TextView mtext_os_version;
    private TextView mtext_manufacturer;
    TextView mtext_message;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mtext_app_version = findViewById(R.id.text_app_version);
        mtext_os_version = findViewById(R.id.text_os_version);
        mtext_manufacturer = findViewById(R.id.text_manufacturer);
        button_update = findViewById(R.id.button_update);
        mtext_message = findViewById(R.id.text_message);
        mtext_os_version.setText(Build.VERSION.RELEASE);
        // Only the text before the first hyphen is shown, so "3.0.10.020222-aikahies" displays as
        // "3.0.10.020222".
        mtext_app_version.setText(BuildConfig.VERSION_NAME.split("-")[0]);
        mtext_manufacturer.setText(Build.MODEL);
        final String appPackageName = getPackageName();
        // Waits up to 3 seconds for the version available on the store
        VersionChecker versionChecker = new VersionChecker();
        String Application_version  = null;
        try {
            // On interruption, failure or the 3-second timeout, the exception is printed and
            // Application_version stays null.
            Application_version = versionChecker.execute().get(3, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
        }
        // A null result hides the button; otherwise the fetched string is compared, ignoring case,
        // with the full version name including its flavor suffix and minus any "-debug", so
        // "3.0.10.020222-AIKAHIES" hides it while "3.0.11" shows it.
        if(Application_version == null || Application_version.equalsIgnoreCase(BuildConfig.VERSION_NAME.replace("-debug",""))){
            button_update.setVisibility(View.GONE);
            mtext_message.setVisibility(View.GONE);
        }else {
            button_update.setVisibility(View.VISIBLE);
            mtext_message.setVisibility(View.VISIBLE);
            button_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The market URI is tried first; if no activity handles it, the web store
                        // URL with the same package id is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        }
    }
}
