/*
 * A rectangular fraction region split into partCount equal parts. It keeps a selected flag per
 * part, a running selectedCount, and up to two ItemNode bars placed on it. The constructor sets
 * the count and part count, allocates selected at maxParts, then flags the first selectedCount
 * parts. paint, toggleAt and addBar do nothing here; InteractiveFractionBar supplies them.
 * removeBar relies on addBar to reposition the bar that remains.
 */
package nlvm.fractions;

import java.util.Arrays;

import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.CoordinateCanvas;
import matti.gui.MColor;
import matti.gui.MGraphics;

/**
 * Used to display fraction pieces, etc.
 *
 */

public class FractionShape {

    protected CoordinateCanvas canvas;
    protected Rect bounds;
    protected Vector2D origin;
    /**
     * Number of selected parts. setSelectedCount stores any value without touching the flags, so
     * the two only agree when callers keep them in step.
     */
    protected int selectedCount = 0;
    protected int partCount = 1;
    protected boolean borderless;
    protected MColor selectedColor; 
    protected MColor dividerColor;
    protected boolean showDividers;
    /**
     * Two slots, allocated in the constructor; barCount says how many leading slots are in use,
     * and addBar does not check for room.
     */
    protected ItemNode[] bars = null;
    protected int barCount = 0;
    protected boolean[] selected; // [maxParts];
    /**
     * Also the length given to selected at construction. reset clears this many flags, so it must
     * never exceed selected.length; setMaxParts keeps that true by growing the array.
     */
    protected int maxParts = 99;

    public void addBar(ItemNode bar) {
    }

    public void reset() {
        for (int i = 0; i < maxParts; i++) {
            selected[i] = false;
        }
        selectedCount = 0;
        canvas.refresh();
    }

    public boolean containsPoint(Vector2D pt) {
        return(bounds.contains(pt));
    }

    public void paint(MGraphics g) { }

    public Rect getBounds() {
        return(new Rect(bounds));
    }

    public int getPartCount() {
        return(partCount);
    }

    public int getSelectedCount() {
        return(selectedCount);
    }

    public MColor getSelectedColor() {
        return(new MColor(selectedColor));
    }

    /**
     * Finds the last slot holding this exact object, shifts later bars one slot left, and clears
     * the freed last slot. An unknown bar changes nothing. If a bar then remains in slot 0, it is
     * removed and added again so addBar recomputes its position; with one bar left, the nested
     * call empties the list before re-adding it.
     */
    public void removeBar(ItemNode bar) {
	int found = -1;
	for (int i = 0; i < barCount; i++) {
	    if (bars[i] == bar) {
		found = i;
	    }
	}
	if (found > -1) {
	    bars[found] = null;
	    for (int i = found; i < barCount-1; i++) {
		bars[i] = bars[i+1];
	    }
	    bars[barCount-1] = null;
	    barCount--;
	}
	if (bars[0] != null) {
	    ItemNode b = bars[0];
	    removeBar(b);
	    addBar(b);
	}
    }

    /**
     * Counts outside 1..maxParts are ignored. When shrinking, flags past the new count are cleared
     * and selectedCount is capped at it. For example, going from 8 parts with 6 selected down to 5
     * clears flags 5 to 7 and sets the count to 5.
     */
    public void setPartCount(int partCount) {
        if (partCount > 0 && partCount <= maxParts) {
	    if (partCount < this.partCount) {
		for (int i = partCount; i < this.partCount; i++) {
		    selected[i] = false;
		}
	    }
	    this.partCount = partCount; 
	    if (selectedCount > this.partCount) {
		selectedCount = this.partCount;
	    }
	}
    }

    /**
     * Changes the limit, and grows the selected array when the limit passes its size.
     */
    public void setMaxParts(int max) {
        maxParts = max;
        if (max > selected.length) {
            selected = Arrays.copyOf(selected, max);
        }
    }

    public void setSelectedCount(int i) {
        selectedCount = i;
    }

    public void setDividerColor(MColor color) {
        dividerColor = color;
    }

    public void setSelectedColor(MColor color) {
        selectedColor = color;
    }

    public void setShowDividers(boolean b) {
        showDividers = b;
    }

    public void toggleAt(Vector2D pt) {
    
    }

    public FractionShape(CoordinateCanvas canvas, Rect bounds, int selectedCount,
			  int partCount, boolean borderless) {
        this.canvas=canvas;
        this.bounds=bounds;
        this.borderless=borderless;
        showDividers = true;
        origin=bounds.getOrigin();
        setSelectedCount(selectedCount);
	// Runs before selected exists. That works because partCount starts at 1 and any accepted count
	// is at least 1, so no flags are cleared here.
	setPartCount(partCount);
	selected = new boolean[maxParts];
	for (int i = 0; i < this.selectedCount; i++) {
	    selected[i] = true;
	}
	bars = new ItemNode[2];
	barCount = 0;
    }

}
