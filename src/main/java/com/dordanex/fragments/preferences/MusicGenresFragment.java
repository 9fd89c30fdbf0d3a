/*
 * Shows a filterable grid of music genres, with the ids passed under the 'music_styles' argument
 * preselected, and reports each tap to the host activity as a selection or a deselection. onAttach
 * takes the host as the listener. onCreateView binds views, wires the keyboard and filter
 * listeners and starts an asynchronous genre load. The grid stays hidden until showGenres builds
 * the adapter, applies the preselection and the current filter text, and reveals it. The adapter
 * field is null until that load completes, so text typed earlier is skipped by the watcher and
 * applied later by showGenres.
 */
package com.dordanex.fragments.preferences;

import com.reporting.errors.ErrorReporter;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.attendance.MusicGenreLoader;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.ImageItem;
import com.dordanex.ui.adapters.MusicGenresAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;

import java.util.ArrayList;

public class MusicGenresFragment extends TrackedFragment {

    @InjectView(R.id.filter_text_box) protected EditText vFilterBox;
    @InjectView(R.id.music_genres_grid) protected GridView vMusicGenresGrid;
    @InjectView(R.id.progress_bar) protected View vProgressBar;

    protected MusicGenresAdapter adapter;
    protected GenreSelectionListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_genres, container, false);

        ButterKnife.inject(this, view);

        // Stays hidden until LoadingViewHelper.showContent reveals it, in either the loaded path
        // or the error path.
        vMusicGenresGrid.setVisibility(View.GONE);
        setupListeners();

        // The arguments must hold an integer list under this key, because showGenres iterates it
        // with no null check.
        final ArrayList<Integer> currentMusicStyles = getArguments().getIntegerArrayList("music_styles");

        loadGenres(currentMusicStyles);

        return view;
    }


    protected void setupListeners() {
        // Any touch on the grid dismisses the keyboard. Returning false leaves the touch
        // unconsumed, so scrolling and item clicks still reach the grid.
        vMusicGenresGrid.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();

                return false;
            }
        });

        vFilterBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Every other action returns false, so the
                // default editor handling still runs.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    hideKeyboard();
                    return true;
                }

                return false;
            }
        });

        vFilterBox.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the genres load there is no adapter to filter. showGenres later reads the
                // box text, so nothing typed in the meantime is lost.
                if (adapter != null) {
                    adapter.setFilter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GenreSelectionListener, or this cast throws
        // ClassCastException when the fragment attaches.
        this.listener = (GenreSelectionListener) activity;
        // Starts the soft keyboard hidden, so the filter box does not open it on entry.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    protected void loadGenres(final ArrayList<Integer> musicStyleIds) {
        DordanexApplication.getMusicPreferences().loadGenres(new MusicGenreLoader.MusicGenreLoadListener() {
            @Override
            public void onGenresLoaded(ArrayList<ImageItem> musicStyles) {
                showGenres(musicStyles, musicStyleIds);
            }

            @Override
            public void onGenresError(int errorMessageResource) {
                // The load can finish after the fragment has detached. getActivity is then null,
                // and no toast or view update is attempted.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), errorMessageResource, Toast.LENGTH_LONG).show();
                // On error the grid is still revealed, but without an adapter, so it shows
                // nothing.
                LoadingViewHelper.showContent(vProgressBar, vMusicGenresGrid);
            }
        });
    }


    protected void showGenres(ArrayList<ImageItem> genres, ArrayList<Integer> selectedGenreIds) {
        final FragmentActivity activity = getActivity();

        // Same detach guard as the error path, since the adapter needs a live activity as its
        // context.
        if (activity == null) {
            return;
        }

        adapter = new MusicGenresAdapter(activity, genres);

        // Each preselected id is mapped to its position and toggled on. Unlike a tap, this does
        // not notify the listener, which presumably already holds these ids.
        for (int selectedGenreId : selectedGenreIds) {
            adapter.toggleSelection(adapter.positionOfId(selectedGenreId));
        }

        // Applies text typed while loading, which the watcher skipped because the adapter was
        // still null.
        adapter.setFilter(vFilterBox.getText().toString());
        vMusicGenresGrid.setAdapter(adapter);
        LoadingViewHelper.showContent(vProgressBar, vMusicGenresGrid);
    }


    @OnItemClick(R.id.music_genres_grid)
    public void toggleMusicGenreSelection(AdapterView<?> parent, View view, int position, long id) {
        // toggleSelection returns the new state for the tapped position. The same position then
        // yields the genre id passed to the listener.
        final boolean selected = ((MusicGenresAdapter) parent.getAdapter()).toggleSelection(position);
        final int musicStyleId = ((MusicGenresAdapter) parent.getAdapter()).getIdAt(position);

        if (selected) {
            listener.onGenreSelected(musicStyleId);

        } else {
            listener.onGenreDeselected(musicStyleId);
        }
    }


    protected void hideKeyboard() {
        try {
            // Outside an attached state getContext can be null. The resulting NullPointerException
            // is reported through ErrorReporter instead of propagating.
            InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(vFilterBox.getWindowToken(), 0);

        } catch (NullPointerException exception) {
            ErrorReporter.logException(exception);
        }
    }


    /**
     * Implemented by the host activity and cast in onAttach. It receives the genre id each time a
     * tap changes that genre's state.
     */
    public interface GenreSelectionListener {

        void onGenreSelected(int musicStyleId);

        void onGenreDeselected(int musicStyleId);
    }

}
