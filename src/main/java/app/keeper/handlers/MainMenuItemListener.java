/*
 * Popup menu handler that saves the clicked item's title as "sortType" in the activity's sort
 * preferences and then re-sorts through applySort. It returns true to mark the click handled.
 */
package app.keeper.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.prisavik.keeper.ui.MainActivity;

public final class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
         this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.sortPrefsEditor = activity.sortPrefs.edit();
        // The saved value is the displayed title, so renaming a menu item changes what gets
        // stored. apply() updates the in-memory preferences at once, so applySort can read the new
        // value before the disk write ends.
        activity.sortPrefsEditor.putString("sortType", item.getTitle().toString()).apply();
        activity.applySort();
        return true;
    }
}
