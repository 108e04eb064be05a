package com.prisanex.ayush.views.hgay;

import app.kotlin.j_2;

import jc.a_2;

import yb.x_2;

/**
 * Shared stateless callback for loadRegistrations. Invoking it does nothing.
 */
final class NoOpRefreshAction extends j_2 implements a_2 {
    public static final NoOpRefreshAction INSTANCE = new NoOpRefreshAction();
    
    NoOpRefreshAction() {
        super(0);
    }
    
    public final Object invoke() {
        this.doNothing();
        return x_2.a;
    }
    
    public final void doNothing() {
    }
}
