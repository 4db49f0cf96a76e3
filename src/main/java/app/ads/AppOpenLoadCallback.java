package app.ads;

import c.b.b.a.a.l;

import com.prisavik.keeper.ads.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends c.b.b.a.a.v.a_2.a_3
{
    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager=appOpenManager;
    }

    @Override
    public void b(Object o) {
        c.b.b.a.a.v.a_2 appOpenAd=(c.b.b.a.a.v.a_2)o;

        appOpenManager.appOpenAd=appOpenAd;
        appOpenManager.loadTime=new Date().getTime();
    }

    @Override
    public void a(l loadAdError) {
    }
}
