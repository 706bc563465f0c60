/*
 * Draws a pressable rectangular button with a text label and handles listeners and pressed state
 * the same way the arrow button does. The constructor looks up the label text through the host's
 * messages, so host must be a DrawingPanel; press and release cast it again to repaint. draw
 * converts the world-space bounds to pixels, centres the label across the button, puts its
 * baseline at three quarters of the height, and shifts it one pixel while pressed.
 */
package nlvm.fractions;

import matti.gui.DrawingPanel;

public class ButtonWidget extends matti.gui.GraphicElement implements matti.gui.controls.Pressable {

	private boolean enabled = true;
	private int state;
	private matti.gui.controls.ButtonListener []listeners;
	private int listenerCount = 0;
	protected String label = null;
	protected matti.gui.Font font;
	private matti.gui.View host;
	protected matti.geom.Rect bounds;

	//------------------------------------------------------------------------------
	public void addButtonListener(matti.gui.controls.ButtonListener listener) {

		// Expand array if needed
		if (listenerCount == listeners.length) {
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

		int offset = 0;
		if (state == 0) {
			g.draw3DRect(bounds, true);
		} else {
			g.draw3DRect(bounds, false);
			// While pressed, one pixel is added to both the x and y of the label position.
			offset = 1;
		}

		// Draw centered label
		g.setColor(matti.gui.Color.FOREGROUND);
		g.setFont(font);

		// The label is placed in pixel coordinates, so the world bounds are converted before
		// measuring.
		matti.geom.PixelRect cellsize = host.toPixels(bounds);

		// Calc text size
		int strw = g.stringWidth(label);
		int x0 = 0;
		if (strw < cellsize.width) {
			// Centres the label when it fits; a label wider than the cell starts at the left edge
			// instead. E.g. a 100-pixel cell and 60-pixel text give x0 = 20.
			x0 = (cellsize.width - strw) / 2;
		}
		// The baseline sits at three quarters of the pixel height, e.g. 24 for a 32-pixel cell.
		int y0 = 3 * cellsize.height / 4;

		if (null != label) {
			g.drawString(label, cellsize.x + x0 + offset, cellsize.y + y0 + offset);
		}
	}
	//------------------------------------------------------------------------------
	public boolean isPressed() {

		return state == 1;
	}
	//------------------------------------------------------------------------------
	public synchronized void press(matti.geom.Point p) {

		if (enabled) {
			state = 1;
			((DrawingPanel) host).repaint();
			for (int i=0; i < listenerCount; i++) {
				listeners[i].buttonPressed(this);
			}
		}
	}
	//------------------------------------------------------------------------------
	public synchronized void release(matti.geom.Point p) {

		state = 0;
		((DrawingPanel) host).repaint();
		for (int i=0; i < listenerCount; i++) {
			listeners[i].buttonReleased(this);
		}
	}
	//------------------------------------------------------------------------------
	public void setEnabled(boolean enabled) {

		this.enabled = enabled;
	}
	//------------------------------------------------------------------------------
	public ButtonWidget(matti.gui.View host, matti.geom.Rect bounds, String label) {

		this.host = host;
		this.bounds = bounds;
		// The given string is a message key; the button shows whatever text the host's messages
		// return for it.
		this.label = ((DrawingPanel) host).getMessages().getString(label);
		font = new matti.gui.Font("TimesRoman", matti.gui.Font.PLAIN, 18);

		listeners = new matti.gui.controls.ButtonListener[10];
	}
	//------------------------------------------------------------------------------
}
