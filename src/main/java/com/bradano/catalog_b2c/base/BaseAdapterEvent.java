/*
 * Immutable payload for adapter clicks, holding the tapped view, its adapter position and the
 * bound item; a synthetic event may carry a null view and position 0.
 */
package com.bradano.catalog_b2c.base;

import android.view.View;

public class BaseAdapterEvent<T> {

	protected final View callingView;
	protected final int position;
	protected final T item;

	public BaseAdapterEvent(View callingView, int position, T item) {
		this.callingView = callingView;
		this.position = position;
		this.item = item;
	}

	public View getCallingView() {
		return callingView;
	}

	public int getPosition() {
		return position;
	}

	public T getItem() {
		return item;
	}
}
