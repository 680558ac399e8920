/*
 * Lets a view report whether it can currently be pulled down or up.
 */
package com.solvero.zgjt.widget;

/**
 * 下拉或上拉的接口
 */
public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
	
}
