/*
 * Base for screens listing social users. onCreate inflates the list layout, binds views, reads the
 * total count from the intent, and sets up a vertical divided list with an empty-text view and an
 * up-enabled toolbar. It then calls initContent and requests the first page through loadUsersPage.
 * Subclasses load the data and report back through showUsers, which replaces the adapter with the
 * given users, or through showLoadError.
 */
package com.dordanex.activities.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.social.SocialUserAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public abstract class UsersListActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.users_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;

    protected SocialUserAdapter adapter;

    /**
     * Taken from the total_users_count extra, and 0 when that extra is absent.
     */
    protected int totalUsersCount;

    /**
     * Starts at 1, so the first load in onCreate requests page 1.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_users_list);
        // Must follow setContentView so that the annotated views can be found in the inflated
        // layout.
        ButterKnife.inject(this);

        totalUsersCount = getIntent().getIntExtra("total_users_count", 0);

        layoutManager = new LinearLayoutManager(this);
        vRecyclerView.setLayoutManager(layoutManager);

        // 1 is the vertical orientation constant, matching the LinearLayoutManager's default
        // vertical layout.
        vRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Stays hidden until showUsers swaps it in for the progress bar.
        vRecyclerView.setVisibility(View.GONE);

        vEmptyListText.setText(R.string.empty_list_users);
        vRecyclerView.setEmptyView(vEmptyListText);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getActionBarTitle());

        // Runs after the toolbar is set up and before the first page is requested.
        initContent();

        loadUsersPage(page);
    }

    protected abstract void initContent();

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void loadUsersPage(int page);

    protected abstract String getActionBarTitle();

    public void showUsers(ArrayList<SocialUser> users) {
        // A new adapter is built on every call, so the list shows only the users passed in this
        // call, not these added to earlier ones.
        adapter = new SocialUserAdapter(this, users);
        vRecyclerView.setAdapter(adapter);
        LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
    }

    /**
     * Hides the progress bar and tells the user that the list could not be loaded.
     */
    public void showLoadError() {
        vProgressBar.setVisibility(View.GONE);
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
