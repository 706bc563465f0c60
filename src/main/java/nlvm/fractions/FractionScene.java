/*
 * A sprite canvas that draws large and small stacked fractions and piece counts in world units,
 * and tracks whether the current question has been answered. setupComponent must run before any
 * drawing, because it captures the world-units-per-pixel scale that the helpers use to centre
 * digits, and it loads the localized singular and plural words for count labels. markAnswered sets
 * the flag and repaints. A key release in a text input clears the flag, and so does reset. In each
 * fraction helper the denominator is drawn at a smaller y than the numerator.
 */
package nlvm.fractions;

import java.awt.Font;

import matti.geom.Vector2D;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.controls.ControlListener;
import matti.gui.controls.MButton;
import matti.sprites.SpriteCanvas;
import matti.text.TextInput;
import matti.text.TextInputListener;

public class FractionScene extends SpriteCanvas implements ControlListener,TextInputListener {

    protected FractionShape bar;
    protected MFont largeBoldFont;
    protected MFont smallBoldFont;
    protected MFont largePlainFont;
    protected MFont smallPlainFont;
    protected MFont mediumBoldFont;
    /**
     * Set once in setupComponent. Multiplying a pixel width, such as a stringWidth result, by this
     * value gives the width in world units.
     */
    protected double unitsPerPixel;
    /**
     * Set only by markAnswered; cleared by keyReleased and reset, neither of which repaints.
     */
    protected boolean answered;
    public void buttonPressed(MButton b) {
    }

    public void buttonReleased(MButton b) {
    }

    public void keyTyped(TextInput k, char u) {
    }

    protected void markAnswered() {
        answered = true;
	refresh();
    }
    public void keyReleased(TextInput k) {
        answered = false;
    }

    public void reset() {
        answered = false;
    }

    public void setupComponent() {
        unitsPerPixel = getUnitsPerPixel();
	MApplet app = getApplet();
	singularWord = app.getString("piece");
	pluralWord = app.getString("pieces");
    }

    private String singularWord;
    private String pluralWord;
    /**
     * Draws three horizontal strokes, each 9 world units long, one pixel apart in world units,
     * stacked downward from pos, so together they form one thick fraction bar.
     */
    protected void drawLines(MGraphics g, Vector2D pos) {
	g.setColor(MColor.BLACK);
	g.drawLine(new Vector2D(pos.x,pos.y),
			 new Vector2D(pos.x + 9.0,pos.y));
	g.drawLine(new Vector2D(pos.x,pos.y - unitsPerPixel),
			 new Vector2D(pos.x + 9.0,pos.y - unitsPerPixel));
	g.drawLine(new Vector2D(pos.x,pos.y - unitsPerPixel*2.0),
			 new Vector2D(pos.x + 9.0,pos.y - 
			       unitsPerPixel * 2.0));
    }

    protected void drawLargeFraction(MGraphics g, int numerator, int denominator,
				     Vector2D loc) {
	// Both numbers are centred on loc.x + 3 by subtracting half their pixel width converted to
	// world units. For example, a string 20 pixels wide with unitsPerPixel 0.1 starts 1 unit left
	// of centre.
	double left = loc.x;
	double center = loc.x + 3.0;
	double top = loc.y;
	double bottom = loc.y - 6.25;
	g.setFont(largeBoldFont);
	g.setColor(MColor.BLACK);
	String fracTemp = "" + numerator;
	double offset = unitsPerPixel * g.stringWidth(fracTemp)/2.0;
	g.drawString(fracTemp,new Vector2D(center - offset,
				    top + 1));
	// The bar starts 1.5 units left of loc and ends 9 units later at loc.x + 7.5, so it is centred
	// on the same x as the digits.
	drawLines(g,new Vector2D(left - 1.5,top - 1));
        fracTemp = "" + denominator;
	offset = unitsPerPixel * g.stringWidth(fracTemp)/2.0;
	g.drawString(fracTemp,new Vector2D(center - offset,
				    bottom));
    }

    /**
     * The count is drawn at loc. When left is true, the localized word follows it: the singular
     * word only for a count of exactly 1, otherwise the plural word. The word sits 4 units to the
     * right for counts below 10 and 6 units for larger counts, leaving room for the wider number.
     */
    protected void drawCountLabel(MGraphics g, int count, Vector2D loc, boolean left) {
	g.setColor(MColor.BLACK);
	g.setFont(largePlainFont);
	g.drawString("" + count,loc);
	if (left) {
	    g.setFont(smallPlainFont);
	    if (count == 1) {
		g.drawString(singularWord,
		    new Vector2D(loc.x + 4,loc.y + 1));
	    } else {
		if (count < 10) {
		    g.drawString(pluralWord,
			new Vector2D(loc.x + 4,loc.y + 1));
		} else {
		    g.drawString(pluralWord,
			new Vector2D(loc.x + 6,loc.y + 1));
		}
	    }
	}
    }

    /**
     * Same layout as drawLargeFraction at a smaller scale: the digits are centred on loc.x + 1,
     * and a single line runs from loc.x - 0.25 to loc.x + 2.25 at loc.y. The denominator baseline
     * sits 2 units below loc, and drawing uses whatever colour g already has.
     */
    protected void drawSmallFraction(MGraphics g, int numerator, int denominator,
				     Vector2D loc) {
	double left = loc.x;
	double right = loc.x + 2;
	double center = loc.x + 1;
	double top = loc.y;
	double bottom = loc.y - 3;
	g.setFont(smallBoldFont);
        String fracTemp = "" + numerator;
	double offset = unitsPerPixel * g.stringWidth(fracTemp)/2.0;
	g.drawString(fracTemp,
	    new Vector2D(center - offset,top + 0.5));
	g.drawLine(new Vector2D(left - 0.25,top),
			 new Vector2D(right + 0.25,top));
        fracTemp = "" + denominator;
	offset = unitsPerPixel * g.stringWidth(fracTemp)/2.0;
	g.drawString(fracTemp,
	    new Vector2D(center - offset,bottom + 1));
    }

    public FractionScene(MApplet ma) {
	super(ma);
	setWorldRange(0,100,0);
	answered = false;
        largeBoldFont = new MFont("TimesRoman",Font.BOLD,32);
        smallBoldFont = new MFont("TimesRoman",Font.BOLD,14);
        largePlainFont = new MFont("TimesRoman",Font.PLAIN,32);
        smallPlainFont = new MFont("TimesRoman",Font.PLAIN,20);
        mediumBoldFont = new MFont("TimesRoman",Font.BOLD,28);
    }

}
