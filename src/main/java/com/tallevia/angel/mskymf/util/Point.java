/*
 * Holds one x/y position together with the TurntableView it belongs to.
 */
package com.tallevia.angel.mskymf.util;

/**
 * 转盘视图   点的对象
 *
 */
final class Point 
{
	public Point(TurntableView turntableview, float x, float y) 
	{		
			this.turntableview = turntableview;
			this.x = x;
			this.y = y;
	}

	private TurntableView turntableview;
	float x;
	float y;
}
