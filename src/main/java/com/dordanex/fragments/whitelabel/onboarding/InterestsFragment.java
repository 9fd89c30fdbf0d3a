/*
 * Shows the onboarding step where the user picks music genres, filters them by typed text and
 * saves the choice. onCreateView binds views, installs the scroll, touch and text listeners, and
 * then starts loading genres. showGenres builds the adapter when data arrives, marks the genres
 * the current user already has and applies the filter text. Each grid tap flips one genre in the
 * adapter and in the current user's genre list, and updateSaveButton allows saving only while that
 * list holds at least one entry.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import com.reporting.errors.ErrorReporter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.attendance.MusicGenreLoader;
import com.dordanex.model.ImageItem;
import com.dordanex.ui.adapters.MusicGenresAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;

import java.util.ArrayList;

public class InterestsFragment extends OnboardingStepFragment {
    @InjectView(R.id.header) protected View vHeader;
    @InjectView(R.id.footer) protected View vFooter;
    @InjectView(R.id.scroll_view) protected ScrollView vScrollView;
    @InjectView(R.id.filter_text_box) protected EditText vFilterBox;
    @InjectView(R.id.interests_grid) protected GridView vInterestsGrid;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.button_save) protected Button vSaveButton;

    /**
     * Stays null until genres load, so any code that uses it must check for null first.
     */
    protected MusicGenresAdapter genresAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_interests, container, false);
        ButterKnife.inject(this, view);
        // The grid stays hidden until showGenres or the error path calls
        // LoadingViewHelper.showContent.
        vInterestsGrid.setVisibility(View.GONE);

        setupScrollListener();
        setupListeners();
        // Loading runs last so every view and listener is ready before a callback can reach
        // showGenres.
        loadMusicGenres();

        return view;
    }

    @TargetApi(23)
    protected void setupScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the header
        // and footer keep their default selected state.
        if (Build.VERSION.SDK_INT >= 23) {
            vScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // The header is marked selected while the content can scroll up, and the
                    // footer while it can scroll down; for example, at the very top only the
                    // footer is selected.
                    vHeader.setSelected(vScrollView.canScrollVertically(-1));
                    vFooter.setSelected(vScrollView.canScrollVertically(1));
                }
            });
        }
    }

    protected void setupListeners() {
        vInterestsGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the grid still scrolls and
                // reports item clicks.
                return false;
            }
        });

        vFilterBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        vFilterBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter is null until genres load; text typed before then is applied
                // when the adapter is built.
                if (null != genresAdapter) {
                    genresAdapter.setFilter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    protected void loadMusicGenres() {
        // The user's genres are read before the load starts and handed to showGenres so the
        // adapter can pre-select them.
        final ArrayList<Integer> selectedGenres = DordanexApplication.getCurrentUser().getMusicGenres();
        // Sets the button state right away, before any genre is shown, from the genres the user
        // already has.
        updateSaveButton();

        DordanexApplication.getMusicPreferences().loadGenres(new MusicGenreLoader.MusicGenreLoadListener() {
            @Override
            public void onGenresLoaded(ArrayList<ImageItem> data) {
                showGenres(data, selectedGenres);
            }

            @Override
            public void onGenresError(int error) {
                if (getActivity() == null) {
                    return;
                }
                // The int is passed to Toast.makeText as a string resource id. The grid is then
                // revealed even though no adapter was set.
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                LoadingViewHelper.showContent(vProgressBar, vInterestsGrid);
            }
        });
    }

    protected void showGenres(ArrayList<ImageItem> items, ArrayList<Integer> selectedGenres) {
        FragmentActivity activity = getActivity();
        // The load can finish after the fragment has left its activity, and then nothing is built.
        if (null == activity) {
            return;
        }

        genresAdapter = new MusicGenresAdapter(activity, items);
        for (int genreId : selectedGenres) {
            // positionOfId maps each stored id to its adapter position before toggling, so genres
            // saved earlier appear selected.
            genresAdapter.toggleSelection(genresAdapter.positionOfId(genreId));
        }

        // The watcher skipped any text typed before the adapter existed, so that text is applied
        // here before the adapter reaches the grid.
        genresAdapter.setFilter(vFilterBox.getText().toString());
        vInterestsGrid.setAdapter(genresAdapter);
        LoadingViewHelper.showContent(vProgressBar, vInterestsGrid);
    }

    @OnItemClick(R.id.interests_grid)
    protected void toggleInterestSelection(AdapterView<?> parent, View view, int position, long id) {
        // toggleSelection returns the new selected state, which decides whether the id is added to
        // or removed from the user's list.
        boolean isSelected = ((MusicGenresAdapter)parent.getAdapter()).toggleSelection(position);
        int musicId = ((MusicGenresAdapter)parent.getAdapter()).getIdAt(position);
        if (isSelected) {
            DordanexApplication.getCurrentUser().getMusicGenres().add(Integer.valueOf(musicId));
        } else {
            // Integer.valueOf forces List.remove(Object). Passing the plain int would remove by
            // index instead; for example, id 7 would drop the eighth entry.
            DordanexApplication.getCurrentUser().getMusicGenres().remove(Integer.valueOf(musicId));
        }

        updateSaveButton();
    }

    protected void updateSaveButton() {
        // One selected genre is the threshold. With zero genres, the button is made unclickable
        // and drawn with the inactive colours.
        if (1 <= DordanexApplication.getCurrentUser().getMusicGenres().size()) {
            vSaveButton.setClickable(true);


            vSaveButton.setBackgroundResource(R.drawable.button_primary);
            vSaveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            vSaveButton.setClickable(false);

            vSaveButton.setBackgroundResource(R.color.palette_secondary_300);
            vSaveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.button_inactive_text));
        }
    }

    @OnClick(R.id.button_save)
    @Override
    protected void onComplete() {
        onCompleteListener.onFinished();
    }

    protected void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(vFilterBox.getWindowToken(), 0);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }
}
