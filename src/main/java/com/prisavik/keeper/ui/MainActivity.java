/*
 * Lists every stored entry in a RecyclerView. On create the screen loads all rows from the
 * database table, then optionally sorts them by the saved "sortType" preference. showAccounts
 * builds a new static accountsAdapter each time, which DetailsActivity also edits. The search
 * field filters the adapter's originalAccounts by name. The screen also loads a banner ad and
 * forwards pause, resume and destroy to it. It starts an in-app review request whose outcome is
 * delivered to ReviewInfoListener on the main-thread executor.
 */
package com.prisavik.keeper.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playcore.internal.Logger;
import app.common.base.settings.AppSettings;
import app.inappreview.MainHandlerHolder;
import app.inappreview.PlayStoreUnavailableException;
import app.inappreview.RequestReviewTask;
import app.inappreview.ReviewManager;
import app.tasks.CompleteDispatcher;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;
import app.tasks.Task;
import app.adapter.AccountAdapter;
import app.db.KeeperDatabaseHelper;
import app.db.KeeperEntry;
import app.keeper.handlers.MainMenuItemListener;
import app.keeper.handlers.ReviewInfoListener;
import app.keeper.handlers.ReviewRequestRunnable;
import app.keeper.handlers.ScrollVisibilityListener;
import app.keeper.handlers.TitleAscComparator;
import app.keeper.handlers.TitleDescComparator;
import app.keeper.handlers.UsernameComparator;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.review.ReviewInfo;
import com.prisavik.keeper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class MainActivity extends AppCompatActivity {
    public List<KeeperEntry> accounts;
    /**
     * This adapter is static so that DetailsActivity can remove deleted items from it. It is
     * replaced on every showAccounts call, so readers must fetch it again rather than keep a copy.
     */
    public static AccountAdapter accountsAdapter;
    public KeeperDatabaseHelper databaseHelper;
    public RecyclerView accountsRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ImageView sortButton;
    public TextView sortTitleView, hintView;
    public FloatingActionButton addAccountButton;
    public SharedPreferences sortPrefs;
    public SharedPreferences.Editor sortPrefsEditor;
    public Toolbar toolbar;

    //Review API
    public ReviewInfo reviewInfo;
    /**
     * This holds the same task that the review listener is attached to below.
     */
    public Task<ReviewInfo> reviewTask;

    //Adding Play Store review in-app
    public MainHandlerHolder reviewManager;

    //AdMob Banner
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting the view
        setContentView(R.layout.activity_main);
        //Create shared preferences for sorting
        sortPrefs = getSharedPreferences("sorting", MODE_PRIVATE);

        //Initializing the toolbar
        toolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Accounts");

        //Initializing the views
        addAccountButton = findViewById(R.id.addAccount);
        hintView = findViewById(R.id.hint);
        sortButton = findViewById(R.id.sortAccounts);
        sortTitleView = findViewById(R.id.sortTitle);

        //Initializing the recycler view
        accountsRecyclerView = findViewById(R.id.accountsRecyclerView);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        accountsRecyclerView.setLayoutManager(layoutManager);
        // The views are looked up before loadAccounts and applySort run, because both write to
        // hintView, sortTitleView and the recycler. loadAccounts must also come first because
        // applySort sorts the accounts list that it fills.
        accountsRecyclerView.setHasFixedSize(true);
        //Call loadAccounts() method
        loadAccounts();
        accountsRecyclerView.addOnScrollListener(new ScrollVisibilityListener(this));

        adContainer = findViewById(R.id.adContainer);
        // The banner view is kept so the lifecycle methods can pass pause, resume and destroy to
        // it. It may be null, which is why every use checks for null.
        adView = AppSettings.loadBanner(this,adContainer);
        //Show the sort menu after clicking the sort button
        sortButton.setOnClickListener(this::showPopUpMenu);
        //Call applySort() method
        applySort();

        // Set the state of the Play Core dialog wrapper component
        this.getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName()
                , "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Context context = getApplicationContext();
        // When getApplicationContext returns null, the activity itself is used as the context.
        context = context == null ? this : context;
        //Request the in-app review flow
        ReviewManager reviewService = (reviewManager = new MainHandlerHolder(new ReviewManager(context))).manager;
        Logger logger = ReviewManager.LOGGER;
        logger.log(Log.INFO, "requestInAppReview (%s)", reviewService.packageName);
        Task requestTask;
        // Without a Play Core client, the code creates a task and gives it a
        // PlayStoreUnavailableException. The listener therefore still gets a task, but a failed
        // one.
        if (reviewService.playCoreClient == null) {
            logger.log(Log.ERROR, "Play Store app is either not installed or not the official version");
            PlayStoreUnavailableException playStoreError = new PlayStoreUnavailableException();
            requestTask = new Task<>();
            requestTask.setException(playStoreError);
        } else {
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            // The same completion source is passed twice to RequestReviewTask. The task read from
            // that source is the one the listener waits on.
            reviewService.playCoreClient.run(new RequestReviewTask(reviewService, taskSource, taskSource));
            requestTask = taskSource.task;
        }
        reviewTask = requestTask;
        ReviewInfoListener reviewListener = new ReviewInfoListener(this);
        Executor executor = TaskExecutors.mainThreadExecutor;
        // The listener is wrapped so that ReviewInfoListener runs on the main-thread executor.
        // notifyListeners is called right after it is added.
        requestTask.listeners.add(new CompleteDispatcher<>(executor, reviewListener));
        requestTask.notifyListeners();
    }

    //Creating option menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.settingsItem) {
            Intent openSettings = new Intent(this, SettingsActivity.class);
            startActivity(openSettings);
            // Opening settings also finishes this activity.
            finish();
            return true;
        } else if (itemId == R.id.rateItem) {
            // The store link is built from this app's package name.
            String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
    //A method to build pop-up menu of the sort button
    public void showPopUpMenu(View view) {
        //Build the Pop up menu
        PopupMenu popup = new PopupMenu(this, view);
        popup.setOnMenuItemClickListener(new MainMenuItemListener(this));

        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.sort_menu, popup.getMenu());
        popup.show();
    }
    //A method to sort the accounts by the saved sort type
    public final void applySort() {
        //Define the sort type
        String sortType = sortPrefs.getString("sortType", "");
        //sort accounts and show it
        if ("A to Z".equals(sortType)) {
            // Each known sort type sorts accounts in place and then rebuilds the adapter. Any
            // other value, including the default "", leaves loadAccounts' unsorted order on screen
            // and clears the title hint.
            Collections.sort(accounts, TitleAscComparator.INSTANCE);
            //Call showAccounts() method
            showAccounts(accounts);
        } else if ("Z to A".equals(sortType)) {
            Collections.sort(accounts, TitleDescComparator.INSTANCE);
            //Call showAccounts() method
            showAccounts(accounts);
        } else if ("By email".equals(sortType)) {
            Collections.sort(accounts, UsernameComparator.INSTANCE);
            //Call showAccounts() method
            showAccounts(accounts);
        } else {
            //There is no default sort yet
            sortTitleView.setHint("");
        }
        // The title always shows the raw preference value, which is "" when no sort is saved.
        sortTitleView.setText(sortType);
    }
    //A method to load accounts from the database and show it
    public final void loadAccounts() {
        //Create a new database helper
        databaseHelper = new KeeperDatabaseHelper(this);
        // The readable database is stored in the helper's field and closed again after the cursor
        // is read.
        databaseHelper.database = databaseHelper.getReadableDatabase();
        List<KeeperEntry> entries = new ArrayList<>();
        // The query has no selection and no order, so it returns every row in the order the cursor
        // yields them.
        Cursor cursor = databaseHelper.database.query(databaseHelper.tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Columns 0 to 6 are passed by position to KeeperEntry: an int id and then six
            // strings. A change in the table's column order would scramble the fields.
            KeeperEntry crud = new KeeperEntry(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6)
            );
            entries.add(crud);
        }
        cursor.close();
        databaseHelper.database.close();
        // A new list replaces accounts, so the adapter's old list is no longer shared with this
        // field.
        accounts = entries;
        //If there is no accounts show a proper message
        hintView.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
        //show the accounts
        showAccounts(accounts);
    }
    //Method to add account
    public void addAccount(View view) {
        Intent intent = new Intent(MainActivity.this, ManagerActivity.class);
        intent.putExtra("status", "add");
        intent.putExtra("managerTitle", "Add an account");
        // Request code 6565 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 6565);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    //Method to refresh MainActivity after any change to data to show new lists
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen reloads and re-sorts the list; other results leave
        // it as is.
        if (requestCode == 6565 && resultCode == RESULT_OK) {
            loadAccounts();
            applySort();
        }
        // Every result, including cancelled ones and ones from other requests, posts
        // ReviewRequestRunnable to run 500 ms later on this thread's looper.
        Handler handler = new Handler();
        Runnable mainThread = new ReviewRequestRunnable(this);
        handler.postDelayed(mainThread, 500);
    }
    //Inflating the options menu of the MainActivity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) menu.findItem(R.id.searchItem).getActionView();
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView keep its default behaviour on submit.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // The filter always starts from originalAccounts and matches case-insensitive
                // substrings of accountName. For example, "box" matches "Mail Box". An empty query
                // matches every entry, because contains("") is true.
                List<KeeperEntry> found = new ArrayList<>();
                for (KeeperEntry entry : accountsAdapter.originalAccounts)
                    if (entry.accountName.toLowerCase().contains(s.toLowerCase()))
                        found.add(entry);
                // The filtered list replaces the adapter's list without creating a new adapter.
                accountsAdapter.accounts = found;
                accountsAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    //Show a list of accounts
    public final void showAccounts(List<KeeperEntry> accounts) {
        // A new adapter is created on each call, so the static accountsAdapter that
        // DetailsActivity uses always refers to the latest list shown.
        accountsAdapter = new AccountAdapter(this, accounts);
        accountsRecyclerView.setAdapter(accountsAdapter);
    }
}
