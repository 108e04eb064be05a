/*
 * A Kotlin zero-argument function that does nothing and returns Unit, passed as
 * PhotoViewerDialog's action when a registration image is tapped.
 */
package com.prisanex.ayush.views.hgay;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class NoOpDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();
    
    NoOpDialogAction() {
        super(0);
    }
    
    public final Unit invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
    
    public final void doNothing() {
    }
}
