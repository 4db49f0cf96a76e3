package app.keeper.handlers;

import b.b.i.r0;

import com.prisavik.keeper.ui.MainActivity;

public final class MainMenuItemListener implements r0.a_2 {
    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
         this.activity=activity;
    }
}
