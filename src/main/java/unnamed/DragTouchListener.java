package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenbenix.mensuitphotomaker.Vector2D;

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
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			lastSpacing = lastSpan.length();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			lastSpan = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastSpan != null && event.getPointerCount() > 1) {
				Vector2D span = span(event);
				float spacing = span.length();
				view.setScaleX(view.getScaleX() * spacing / lastSpacing);
				view.setScaleY(view.getScaleY() * spacing / lastSpacing);
				lastSpacing = spacing;
				view.setRotation(view.getRotation() + Vector2D.angleBetween(lastSpan, span(event)));
				lastSpan = span;
			} else {
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
			}
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		}
		return true;
	}

	/** From the first finger to the second. */
	private static Vector2D span(MotionEvent event) {
		Vector2D span = new Vector2D();
		span.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
		return span;
	}
}
