/*
 * Single shared zero-argument function object whose invoke runs the empty execute method and
 * returns Unit, giving callers a do-nothing callback.
 */
package com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NoOpDialogAction extends Lambda implements Function0 {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    NoOpDialogAction() {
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
