package app.ads;

import com.prisavik.keeper.ads.MyApplication;

public final class AdStartupListener implements c.b.b.a.a.y.c_2 {
    public static final AdStartupListener INSTANCE = new AdStartupListener();

    @Override // c.b.b.a.a.y.c_2
    public final void a(c.b.b.a.a.y.b_2 status) {
        int defaultCount = MyApplication.defaultCount;
    }
}
