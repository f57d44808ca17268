/*
 * Describes one row of the MyPageAdapter list: a required view holder type and an optional
 * MyPageRowType.
 */
package com.welleto.cybermealticket.model;

import com.welleto.cybermealticket.adapter.MyPageAdapter;
import com.welleto.cybermealticket.type.MyPageRowType;

public class LayoutItem {

	private final MyPageAdapter.ViewHolderType viewHolderType;
	/**
	 * rowType stays null when the one-argument constructor is used, so callers of getRowType must
	 * handle null.
	 */
	private MyPageRowType rowType = null;

	public LayoutItem(MyPageAdapter.ViewHolderType type) {
		this.viewHolderType = type;
	}

	public LayoutItem(MyPageAdapter.ViewHolderType type, MyPageRowType rowType) {
		this.viewHolderType = type;
		this.rowType = rowType;
	}

	public MyPageAdapter.ViewHolderType getViewHolderType() {
		return this.viewHolderType;
	}

	public MyPageRowType getRowType() {
		return this.rowType;
	}
}
