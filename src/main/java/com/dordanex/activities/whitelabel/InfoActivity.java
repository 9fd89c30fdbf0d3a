/*
 * Shows an info screen with the app version, page buttons that open conditions, legal warning,
 * FAQs and privacy pages in GenericWebViewActivity, and a support button that opens an email
 * chooser prefilled with device details. onCreate must inflate the layout and inject views before
 * the toolbar and version text are set, and buttons with an empty link are hidden right after.
 * Each page button passes a title resource and a URL as extras to the web view screen.
 */
package com.dordanex.activities.whitelabel;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.activities.common.NetworkAwareActivity;

public class InfoActivity extends NetworkAwareActivity {

  @InjectView(R.id.app_bar) protected Toolbar vAppBar;
  @InjectView(R.id.version) protected TextView vVersion;
  @InjectView(R.id.button_conditions) protected View vButtonConditions;
  @InjectView(R.id.button_legal_warn) protected View vButtonLegalAdvice;
  @InjectView(R.id.button_faqs) protected View vButtonFaqs;
  @InjectView(R.id.button_privacy) protected View vButtonPrivacy;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info);
    // Injection must follow setContentView because the views are looked up in the inflated layout;
    // the fields stay null until this call.
    ButterKnife.inject(this);

    setSupportActionBar(vAppBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The version string resource is a format string, filled with the version text as its
    // argument.
    vVersion.setText(getString(R.string.version, "2.58.2"));
    hideUnavailableButtons();
  }


  /**
   * Each check hides a button whose destination link is an empty string; the privacy link is
   * non-empty, so only that page button stays visible. Each condition uses the same literal as the
   * URL in that button's click handler, so hidden buttons and empty destinations stay matched.
   */
  protected void hideUnavailableButtons() {
    if ("".isEmpty()) {
      vButtonConditions.setVisibility(View.GONE);
    }

    if ("".isEmpty()) {
      vButtonLegalAdvice.setVisibility(View.GONE);
    }

    if ("".isEmpty()) {
      vButtonFaqs.setVisibility(View.GONE);
    }

    if ("http://www.festivalapp.example/privacy-policy.pdf".isEmpty()) {
      vButtonPrivacy.setVisibility(View.GONE);
    }
  }


  @OnClick(R.id.button_conditions)
  protected void onConditionsClickListener() {
    // These two extra keys carry the page title resource and the URL, and every page handler in
    // this class uses the same keys.
    Intent intent = new Intent(InfoActivity.this, GenericWebViewActivity.class);
    intent.putExtra("com.antfluence.activity_title_res_id", R.string.action_conditions);
    intent.putExtra("com.antfluence.destiny_url", "");
    startActivity(intent);
  }


  @OnClick(R.id.button_support)
  protected void onSupportClickListener() {
    try {
      // The body starts with blank lines so the device details sit below whatever the user types:
      // maker, brand, model, SDK level with codename, package and version.
      String versionAndPackage = "\n\n\n\nDevice information\n" +
              "Manufacturer: " + android.os.Build.MANUFACTURER +
              "\nBrand: " + Build.BRAND +
              "\nModel: " + android.os.Build.MODEL +
              "\nAndroid SDK: " + Build.VERSION.SDK_INT + " " + Build.VERSION.CODENAME +
              "\nPackage: com.antfluence.fortfestival" +
              "\nVersion: 2.58.2(2058002)\n\n";
      // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the chooser lets
      // the user pick one each time.
      final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@festivalapp.example"));
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android support");
      emailIntent.putExtra(Intent.EXTRA_TEXT, versionAndPackage);
      startActivity(Intent.createChooser(emailIntent, getString(R.string.select_email_client)));
    }
    catch (NullPointerException npe) {
      // A NullPointerException while building or launching the mail intent is only reported, and
      // the click then does nothing more.
      ErrorReporter.logException(npe);
    }
  }


  @OnClick(R.id.button_legal_warn)
  protected void onLegalWarnClickListener() {
    Intent intent = new Intent(InfoActivity.this, GenericWebViewActivity.class);
    intent.putExtra("com.antfluence.activity_title_res_id", R.string.action_legal_warn);
    intent.putExtra("com.antfluence.destiny_url", "");
    startActivity(intent);
  }


  @OnClick(R.id.button_faqs)
  protected void onFaqsClickListener() {
    Intent intent = new Intent(InfoActivity.this, GenericWebViewActivity.class);
    intent.putExtra("com.antfluence.activity_title_res_id", R.string.action_faqs);
    intent.putExtra("com.antfluence.destiny_url", "");
    startActivity(intent);
  }


  @OnClick(R.id.button_privacy)
  protected void onPrivacyClickListener() {
    Intent intent = new Intent(InfoActivity.this, GenericWebViewActivity.class);
    intent.putExtra("com.antfluence.activity_title_res_id", R.string.action_privacy);
    intent.putExtra("com.antfluence.destiny_url", "http://www.festivalapp.example/privacy-policy.pdf");
    startActivity(intent);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow arrives as android.R.id.home and acts like back; other items go to
    // the superclass.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    }
    else {
      return super.onOptionsItemSelected(item);
    }
  }

}
