/*
 * Keeps gesture state across calls: the last raw pointer position for dragging, and the last
 * two-finger span and its length for turning and scaling. A second finger going down starts a
 * span; lifting one ends it.
 */
package com.fenbenix.mensuitphotomaker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view: one finger drags it, two fingers turn it by the angle between their old
 * and new spans and scale it by the change in their spacing.
 */
public class DragTouchListener implements View.OnTouchListener {

	private float lastX, lastY;
	private Vector2D lastSpan;
	private float lastSpacing;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because getX moves with the view being dragged,
			// which would feed each move back into the next delta.
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(view, event);
			lastSpacing = lastSpan.length();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			lastSpan = null;
			// NaN makes the next single-finger move only re-anchor lastX and lastY instead of
			// translating, so the view does not jump to the finger that remains.
			lastX = Float.NaN;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastSpan != null && event.getPointerCount() > 1) {
				// The span is read before the view turns or scales. angleBetween scales both spans
				// to unit length in place, so the spacing is taken first.
				Vector2D span = span(view, event);
				float spacing = span.length();
				float angle = Vector2D.angleBetween(lastSpan, span);
				// PhotoTest's case: a span going from (10, 0) to (0, 20) doubles the spacing, so
				// both scales double, and it adds 90 to the rotation.
				view.setScaleX(view.getScaleX() * spacing / lastSpacing);
				view.setScaleY(view.getScaleY() * spacing / lastSpacing);
				view.setRotation(view.getRotation() + angle);
				lastSpacing = spacing;
				lastSpan = span;
			} else if (!Float.isNaN(lastX)) {
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
			}
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		}
		return true;
	}

	/**
	 * From the first finger to the second, in the parent's terms: the event comes in the view's own
	 * terms, which turn and scale with it.
	 */
	private static Vector2D span(View view, MotionEvent event) {
		float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
		view.getMatrix().mapPoints(points);
		Vector2D span = new Vector2D();
		span.set(points[2] - points[0], points[3] - points[1]);
		return span;
	}
}
