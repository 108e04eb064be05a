/*
 * Application subclass that applies the saved language to the base context and records itself as
 * the process-wide instance. On creation it also initialises the Facebook SDK and installs a
 * Calligraphy interceptor through ViewPump, so inflated views default to the app's regular font.
 * getInstance, and Companion.getInstance which forwards to it, return null until onCreate has run.
 */
package com.prisanex.ayush.appUtils;

import android.app.Application;
import android.content.Context;

import io.github.inflationx.viewpump.ViewPump;

import com.facebook.FacebookSdk;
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
        // attachBaseContext runs before onCreate, so the saved locale is in place before any
        // resources are read through this context.
        super.attachBaseContext(LanguageHelper.applySavedLanguage(base, LocaleHelper.INSTANCE.getSavedLocale(base).toString()));
    }

    public final void setAppKeys(AppKeys appKeys) {
        this.appKeys = appKeys;
    }

    private static ThisApp instance;
    public static final Companion companion = new Companion();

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
        // instance is assigned before the SDK call on the next line because that call reads it
        // back through getInstance.
        instance = this;
        FacebookSdk.sdkInitialize(getInstance().getApplicationContext());
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.app_font_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

    }


}
