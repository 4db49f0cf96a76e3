/*
 * Shared click listener whose handler only reads ManagerActivity.defaultValue into a local and
 * does nothing else.
 */
package app.keeper.handlers;

import android.view.View;

import com.prisavik.keeper.ui.ManagerActivity;

public final class ManagerClickListener implements View.OnClickListener
{
    public static final ManagerClickListener INSTANCE = new ManagerClickListener();

    @Override 
    public final void onClick(View view) {
        int defaultCount = ManagerActivity.defaultValue;
    }
}
