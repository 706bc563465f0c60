/*
 * Draws a pressable button showing a filled triangle that points up or down, and tells registered
 * listeners when it is pressed and released. press and release set a shared state flag (0 up, 1
 * down), ask the host panel to repaint, then call each listener in the order it was added. draw
 * reads that flag to choose a raised or sunken border and to nudge the triangle. Disabling blocks
 * only press; release still runs and notifies listeners.
 */
package nlvm.fractions;

import matti.gui.DrawingPanel;

public class ArrowButton extends matti.gui.GraphicElement implements matti.gui.controls.Pressable {

	private matti.gui.controls.ButtonListener []listeners;
	private int listenerCount = 0;
	private matti.geom.Rect bounds;
	private DrawingPanel host;
	private boolean pointsUp;
	private boolean enabled = true;
	/**
	 * 0 while up and 1 while held down; isPressed and draw both read it.
	 */
	private int state;

	//------------------------------------------------------------------------------
	public void addButtonListener(matti.gui.controls.ButtonListener listener) {

		// Expand array if needed
		if (listenerCount == listeners.length) {
			// Grows ten slots at a time, so the eleventh listener triggers the first copy, into a
			// 20-slot array.
			matti.gui.controls.ButtonListener [] a = new matti.gui.controls.ButtonListener[listenerCount + 10];

			// Copy old list
			for (int i=0; i < listenerCount; i++) {
				a[i] = listeners[i];
			}
			listeners = a;
		}

		// Add this listener
		listeners[listenerCount++] = listener;
	}
	//------------------------------------------------------------------------------
	public boolean containsPoint(matti.geom.Point p) {

		return bounds.contains(p);
	}
	//------------------------------------------------------------------------------
	public void draw(matti.gui.MGraphics g) {

		// Draw button color behind border
		g.setColor(matti.gui.Color.FACE);
		g.fillRect(bounds);

		double offset = 0;
		if (state == 0) {
			g.draw3DRect(bounds, true);
		} else {
			g.draw3DRect(bounds, false);
			// Pressed look: the arrow moves by +0.2 in x and -0.2 in y so it appears to sink with
			// the border.
			offset = 0.2;
		}

		g.setColor(matti.gui.Color.FOREGROUND);

		matti.geom.Rect b2 = bounds.translate(new matti.geom.Point(offset, -offset));

		double width = b2.getMaxX() - b2.getMinX();
		double height = b2.getMaxY() - b2.getMinY();
		matti.geom.Point mid = b2.getCenter();
		matti.geom.Point[] corners = new matti.geom.Point[3];
		if (pointsUp) {
			// The tip sits a quarter of the height below the top edge and the base a quarter above
			// the bottom, spanning two thirds of the width; e.g. a 3-wide, 4-tall rect gives a
			// base from mid.x-1 to mid.x+1 and a triangle 2 tall.
			corners[0] = new matti.geom.Point(mid.x, b2.getMaxY() - height / 4.0);
			corners[1] = new matti.geom.Point(mid.x + width / 3.0, b2.getMinY() + height / 4.0);
			corners[2] = new matti.geom.Point(mid.x - width / 3.0, b2.getMinY() + height / 4.0);
		} else {
			// Same triangle mirrored, with the tip near the bottom edge and the base near the top.
			corners[0] = new matti.geom.Point(mid.x, b2.getMinY() + height / 4.0);
			corners[1] = new matti.geom.Point(mid.x + width / 3.0, b2.getMaxY() - height / 4.0);
			corners[2] = new matti.geom.Point(mid.x - width / 3.0, b2.getMaxY() - height / 4.0);
		}

		g.fillPolygon(new matti.geom.Polygon(corners, 3));
	}
	//------------------------------------------------------------------------------
	public boolean isPressed() {

		return state == 1;
	}
	//------------------------------------------------------------------------------
	public void press(matti.geom.Point p) {

		if (enabled) {
			// The repaint is requested before listeners run, so any listener already sees
			// isPressed() as true.
			state = 1;
			host.repaint();
			for (int i=0; i < listenerCount; i++) {
				listeners[i].buttonPressed(this);
			}
		}
	}
	//------------------------------------------------------------------------------
	public synchronized void release(matti.geom.Point p) {

		// No enabled check here, so a disabled button still resets its state and reports releases.
		state = 0;
		host.repaint();
		for (int i=0; i < listenerCount; i++) {
			listeners[i].buttonReleased(this);
		}
	}
	//------------------------------------------------------------------------------
	public void setEnabled(boolean enabled) {

		this.enabled = enabled;
	}
	//------------------------------------------------------------------------------
	public ArrowButton(DrawingPanel host, matti.geom.Rect bounds, boolean pointsUp) {

		this.host = host;
		this.bounds = bounds;
		this.pointsUp = pointsUp;

		// Starts with room for ten listeners; addButtonListener grows the array when it fills.
		listeners = new matti.gui.controls.ButtonListener[10];
	}
	//------------------------------------------------------------------------------
}
