/*
 * A Kotlin zero-argument function that does nothing and returns Unit, passed to loadRegistrations
 * when the list has not yet been loaded.
 */
package com.prisanex.ayush.views.hgay;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class NoOpRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpRefreshAction INSTANCE = new NoOpRefreshAction();
    
    NoOpRefreshAction() {
        super(0);
    }
    
    public final Unit invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
    
    public final void doNothing() {
    }
}
