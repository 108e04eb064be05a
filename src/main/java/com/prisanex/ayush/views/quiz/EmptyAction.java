/*
 * A reusable do-nothing callback: one shared zero-argument instance whose invoke runs an empty
 * body and returns Unit, for callers that need a placeholder action.
 */
package com.prisanex.ayush.views.quiz;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void invokeAction() {
    }

    @Override
    public Unit invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }
}
