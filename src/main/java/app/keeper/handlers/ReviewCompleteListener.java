package app.keeper.handlers;

import app.adapter.AccountListAdapter;

import com.prisavik.keeper.ui.MainActivity;

public final class ReviewCompleteListener implements c.b.b.c.a.h.a_2 {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override // c.b.b.c.a.h.a_2
    public final void a(c.b.b.c.a.h.r task) {
        AccountListAdapter listAdapter = MainActivity.accountsAdapter;
    }
}
