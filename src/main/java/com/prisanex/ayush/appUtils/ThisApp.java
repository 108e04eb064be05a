package com.prisanex.ayush.appUtils;

import a9.g_2;

import android.app.Application;
import android.content.Context;

import cb.f_2;

import com.facebook.o_2;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.AppKeys;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import app.ui3.LanguageHelper;

import app.core.LocaleHelper;

public class ThisApp extends Application {

    private AppKeys appKeys;


    @Override
    protected void attachBaseContext(Context base) {
        // The saved locale is applied before the context reaches super, so resources resolve in
        // the chosen language.
        super.attachBaseContext(LanguageHelper.applySavedLanguage(base, LocaleHelper.Companion.getSavedLocale(base).toString()));
    }

    public final void setAppKeys(AppKeys appKeys) {
        this.appKeys = appKeys;
    }

    private static ThisApp instance;
    public static final Companion companion = new Companion();

    /**
     * This only forwards to the static getInstance. It returns null until onCreate has run.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ThisApp getInstance() {
            return ThisApp.getInstance();
        }
    }

    public static final ThisApp getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set before the next lines, because the call below goes through
        // getInstance().
        instance = this;
        g_2.d(this).a();
        o_2.A(getInstance().getApplicationContext());
        f_2.c_2 calligraphy = f_2.h;
        // The default font path comes from a string resource, and the per-view font is read from
        // the fontPath attribute.
        calligraphy.c(calligraphy.a()
                .a(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.app_font_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .b());

    }


}
