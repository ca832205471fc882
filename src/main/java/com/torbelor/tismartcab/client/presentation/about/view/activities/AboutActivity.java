/*
 * Shows the About screen: a toolbar with an up button, the installed version name, the app name,
 * and five company details taken from the shared configuration list. Each company detail is hidden
 * when the configuration has no non-blank value for its id.
 */
package com.torbelor.tismartcab.client.presentation.about.view.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_about);
        }

        // Falls back to "-" if the package lookup throws, so the version labels still show text.
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "-";
        }
        ((TextView) findViewById(R.id.tvVersionApp)).setText("v " + versionName);
        ((TextView) findViewById(R.id.tvAboutAppName)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tvAboutVersion)).setText(getString(R.string.about_version, versionName));

        // Company data of the configuration (the same ids ContactUsActivity reads)
        setCompanyValue(R.id.tvAboutCompanyName, 30);
        setCompanyValue(R.id.tvAboutCompanyEmail, 31);
        setCompanyValue(R.id.tvAboutCompanyPhone, 32);
        setCompanyValue(R.id.tvAboutCompanyAddress, 33);
        setCompanyValue(R.id.tvAboutCompanyWeb, 34);
    }

    /**
     * Scans every configuration entry without stopping, so when several entries share the id, the
     * last non-blank one wins, trimmed. For example, values " a " then "b" give "b", and "b" then
     * " " give "b" because blank values are skipped.
     */
    private void setCompanyValue(int textViewId, int configurationId) {
        String value = null;
        if (ClientApplication.configuration != null) {
            for (ConfigurationEntity configuration : ClientApplication.configuration) {
                if (configuration != null && configuration.getConfigurationID() == configurationId
                        && configuration.getValue() != null && !configuration.getValue().trim().isEmpty()) {
                    value = configuration.getValue().trim();
                }
            }
        }
        TextView textView = findViewById(textViewId);
        textView.setText(value);
        // A null value, which comes from a missing list, no matching id or only blank values,
        // hides the view with GONE so it takes no space.
        textView.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen with finish before the superclass handles the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
