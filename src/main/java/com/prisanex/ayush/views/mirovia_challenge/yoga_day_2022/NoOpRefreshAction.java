/*
 * Shared zero-argument function that does nothing but return Unit; it is passed as the callback
 * when yoga-month registrations are loaded.
 */
package com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NoOpRefreshAction extends Lambda implements Function0 {
    public static final NoOpRefreshAction INSTANCE = new NoOpRefreshAction();

    NoOpRefreshAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
    }
}
