/*
 * Stateless Kotlin function object used where a beneficiary-list callback is required; callers
 * share a single instance.
 */
package com.prisanex.ayush.views.vaccination;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Receives the beneficiary list and ignores it
final class EmptyListCallback implements Function1<ArrayList<Object>, Unit> {
	/**
	 * One shared instance is enough because the object holds no state.
	 */
	static final EmptyListCallback INSTANCE = new EmptyListCallback();

	@Override
	public Unit invoke(ArrayList<Object> list) {
		return Unit.INSTANCE;
	}
}
