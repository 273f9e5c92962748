/*
 * Extends PointF; angleBetween normalizes both vectors in place, changing the caller's objects,
 * and returns the difference of their atan2 angles converted to degrees.
 */
package com.fenbenix.mensuitphotomaker;

import android.graphics.PointF;

public class Vector2D
extends PointF
{

	private void normalize()
	{
		float length = (float) Math.sqrt( x * x + y * y );
		x = x / length;
		y = y / length;
	}
	
	public static float angleBetween( Vector2D v1, Vector2D v2 )
	{
		v1.normalize();
		v2.normalize();
		
		return (float) (57.295779513082320876798154814105 * ( Math.atan2( v2.y, v2.x ) - Math.atan2( v1.y, v1.x ) ));
	}
	
}
