/*
 * Search screen that runs a search on each text change once the phrase has at least two
 * characters. Each search gets a fresh callback that is saved as the latest one. A callback passes
 * on results or failures only while it is still the latest, so answers to earlier keystrokes are
 * dropped. Shorter phrases clear the latest callback and show the minimum-length message. The
 * screen switches between a progress bar, the results list, a text message and a no-internet
 * layout with a retry button.
 */
package com.dordanex.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.attendance.SearchLoader;
import com.dordanex.model.Artist;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.Festival;
import com.dordanex.ui.adapters.SearchResultsAdapter;
import com.dordanex.util.NetworkManager;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

/**
 * Search activity
 */
public class FinderActivity extends NetworkAwareActivity implements SearchLoader.SearchCallback {

    @InjectView(R.id.search_results_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.search_text_box)
    protected EditText vSearchBox;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.no_internet_connection)
    protected View vNoInternetLayout;

    @InjectView(R.id.onscreen_message)
    protected TextView vOnScreenMessageView;

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    protected SearchResultsAdapter searchAdapter;

    /**
     * A single loader serves every search made on this screen.
     */
    protected SearchLoader searchRequester = new SearchLoader();

    /**
     * The only callback whose answer may still reach the screen, matched by identity; null
     * discards all pending answers.
     */
    private SearchLoader.SearchCallback latestSearchCallback;

    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finder);

        // Views must be injected before the list is configured, since vRecyclerView is null until
        // then.
        ButterKnife.inject(this);
        layoutManager = new LinearLayoutManager(this);
        vRecyclerView.setLayoutManager(layoutManager);

        searchAdapter = new SearchResultsAdapter(this);
        vRecyclerView.setAdapter(searchAdapter);

        setupViews();
    }

    protected void setupViews() {
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showMessage(R.string.search_min_characters);

        // Returning false leaves the touch to the list, so scrolling still works while the
        // keyboard is hidden.
        vRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSearchKeyboard();

                return false;
            }
        });

        vSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching already runs on each keystroke, so the search key only hides the
                // keyboard and consumes the action.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    hideSearchKeyboard();

                    return true;
                }

                return false;
            }
        });

        vSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, deletions included, re-evaluates the whole phrase.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventTracker.trackViewSearchScreen();
    }

    @Override
    public void onSearchResults(ArrayList<LocatedEvent> events, ArrayList<Venue> venues, ArrayList<Promoter> promoters, ArrayList<Artist> artists, ArrayList<Festival> festivals) {
        searchAdapter.setData(events, venues, promoters, artists, festivals);

        // When all five lists are empty, the message is shown and the list stays hidden, as search
        // left it.
        if (events.isEmpty() && venues.isEmpty() && promoters.isEmpty() && artists.isEmpty() && festivals.isEmpty()) {
            showMessage(R.string.search_empty);
        } else {
            vProgressBar.setVisibility(View.GONE);
            vRecyclerView.setVisibility(View.VISIBLE);
            vNoInternetLayout.setVisibility(View.GONE);

            hideMessage();
        }
    }

    @Override
    public void onSearchFailed() {
        // Offline failures show the retry layout; any other failure is shown as an empty result.
        if (!NetworkManager.isNetworkAvailable(this)) {
            vNoInternetLayout.setVisibility(View.VISIBLE);
            vProgressBar.setVisibility(View.GONE);

            hideMessage();
            hideSearchKeyboard();
        } else {
            showMessage(R.string.search_empty);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.no_internet_retry_button)
    protected void retrySearch() {
        search(vSearchBox.getText().toString());
    }

    protected void search(String phrase) {
        // Example: "a" shows the minimum-length message, while "ab" hides the list and starts a
        // request.
        if (2 <= phrase.length()) {
            vProgressBar.setVisibility(View.VISIBLE);
            vRecyclerView.setVisibility(View.GONE);
            vNoInternetLayout.setVisibility(View.GONE);

            SearchLoader.SearchCallback callback = new SearchLoader.SearchCallback() {
                @Override
                public void onSearchResults(ArrayList<LocatedEvent> events, ArrayList<Venue> venues, ArrayList<Promoter> promoters, ArrayList<Artist> artists, ArrayList<Festival> festivals) {
                    // Comparing by identity ignores answers that arrive after a newer search or a
                    // too-short phrase has replaced this callback.
                    if (this == latestSearchCallback) {
                        FinderActivity.this.onSearchResults(events, venues, promoters, artists, festivals);
                    }
                }

                @Override
                public void onSearchFailed() {
                    if (this == latestSearchCallback) {
                        FinderActivity.this.onSearchFailed();
                    }
                }
            };
            latestSearchCallback = callback;

            searchRequester.search(phrase, callback);
        } else {
            latestSearchCallback = null;

            showMessage(R.string.search_min_characters);
        }
    }

    protected void hideSearchKeyboard() {
        try {
            // A null pointer raised here is reported instead of crashing the screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(vSearchBox.getWindowToken(), 0);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }

    protected void showMessage(int messageId) {
        // The list's visibility is left unchanged here.
        vOnScreenMessageView.setText(messageId);
        vOnScreenMessageView.setVisibility(View.VISIBLE);

        vProgressBar.setVisibility(View.GONE);
        vNoInternetLayout.setVisibility(View.GONE);
    }

    protected void hideMessage() {
        // Only the message is hidden; callers set the other views themselves.
        vOnScreenMessageView.setVisibility(View.GONE);
    }
}
