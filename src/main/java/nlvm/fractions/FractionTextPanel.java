/*
 * A text panel that word-wraps its content and draws inline stacked fractions written as "<f n d>"
 * tags, left to right or right to left as the applet says. setText, appendText and both font
 * setters rerun layoutText, which fills lineList with wrapped lines, rebuilding each tag as one
 * unit and sizing it with measureFraction. draw then walks lineList, prints plain chunks in the
 * main font, and hands each tag to drawFractionPair, which returns the width to advance the pen.
 * Both fraction methods use the same width rule, so wrapping matches what is drawn. Layout does
 * nothing until the inherited initialized flag is set.
 */
package nlvm.fractions;

import java.awt.Font;
import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.gui.MApplet;
import matti.gui.MBorder;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.text.TextPanel;
import matti.util.MathUtil;

/**
 * <p>Title: Fraction text panel</p>
 *
 * <p>Description: A text display panel that can insert fraction
 * characters (i.e. 2 over 3) by use of a markup tag of the form
 * "<f n d>".</p>
 *
 */

public class FractionTextPanel extends TextPanel {

    private MColor background = new MColor(245,235,171);
    private MFont mainFont = new MFont("TimesRoman",Font.PLAIN,22);
    private MFont fractionFont = new MFont("TimesRoman",Font.PLAIN,14);
    private boolean leftToRight = true;
    private final double defaultLineSpacing = 1.2;
    /**
     * The full combined content goes back through setText, so all text is laid out again. When the
     * applet is translated, the combined string is used as the lookup key.
     */
    public void appendText(String text) {    
        content = content + text;
	setText(content);
    }
    protected void draw(MGraphics g) {
	g.setFont(mainFont);
	g.setColor(textColor);
	// One point serves every line. x resets to the margin, or for right-to-left to pixelWidth
	// minus the margin, and y grows by one line height after each line.
	IntPoint textPosX = new IntPoint(textOrigin);
	// For example, lineSpacing 1.2 with a font height of 25 gives 30 pixels per line.
	int lineHeight = MathUtil.round(lineSpacing * g.getFontHeight());
	for (Enumeration lines = lineList.elements();
	     lines.hasMoreElements();) {
	    String currentLine = (String)lines.nextElement();
	    textPosX.x = leftToRight ? textOrigin.x :
		pixelWidth - textOrigin.x;
	    // Parsing expects the exact form "<f n d>": the numerator starts 3 characters after "<f",
	    // skipping the space, and ends at the next space; the denominator ends at the next '>'.
	    // Any other spacing makes parseInt or substring throw.
	    int tagIndex = currentLine.indexOf("<f");
	    if (tagIndex > -1) { // fraction needs to be inserted
		int startIndex = 0;
		while (true) {
		    String chunk = 
			currentLine.substring(startIndex,tagIndex);
		    // For right-to-left, the pen first moves left by the chunk width, so each chunk ends
		    // where the previous one began.
		    if (leftToRight) {
			g.drawString(chunk,textPosX);
			textPosX.x += g.stringWidth(chunk);
		    } else {
			textPosX.x -= g.stringWidth(chunk);
			g.drawString(chunk,textPosX);
		    }
		    int startNum = tagIndex + 3;
		    int endNum = currentLine.indexOf(" ",startNum);
		    int num = Integer.parseInt(currentLine.substring(startNum,
							       endNum));
		    int startDen = endNum+1;
		    int endDen = currentLine.indexOf(">",startDen);
		    int den = Integer.parseInt(currentLine.substring(startDen,endDen));
		    // A new point is passed because drawFractionPair shifts x itself for right-to-left;
		    // the returned width then moves this pen once.
		    double offset = drawFractionPair(g,new Fraction(num,den),
						     new IntPoint(textPosX),fractionFont);
		    if (leftToRight) {
			textPosX.x += offset;
		    } else {
			textPosX.x -= offset;
		    }
		    // The next chunk starts just after '>'. Searching from tagIndex + 1 finds the
		    // following tag, and the loop stops when there is none.
		    startIndex = endDen+1;
		    tagIndex = currentLine.indexOf("<f",tagIndex+1);
		    if (tagIndex == -1) {
			break;
		    }
		}
		// Text after the last tag is drawn unless the line ends exactly at its '>'.
		if (startIndex < currentLine.length()) {
		    String lastStretch = currentLine.substring(startIndex,
							       currentLine.length());
		    if (!leftToRight) {
			textPosX.x -= g.stringWidth(lastStretch);
		    }
		    g.drawString(lastStretch,textPosX);
		}
	    } else {
		if (!leftToRight) {
		    textPosX.x -= g.stringWidth(currentLine);
		}
		g.drawString(currentLine,textPosX);
	    }
	    textPosX.y += lineHeight;
	}
    }
    public MFont getFractionFont() {
        return(fractionFont);
    }
    /**
     * The width is the wider of numerator and denominator in the fraction font, plus 4 pixels,
     * matching totalWidth in drawFractionPair. For example, "3" 8 wide over "12" 16 wide gives 20.
     * The graphics font is restored afterwards.
     */
    protected int measureFraction(Fraction fraction) {
        MGraphics g = getGraphicsContext();
        MFont lastFont = g.getFont();
	g.setFont(fractionFont);
	int numWidth, denWidth, totalWidth;
	numWidth = stringWidth("" + fraction.numerator);
	denWidth = stringWidth("" + fraction.denominator);
	int rightPadding = 4;
	if (denWidth > numWidth) { // bar larger than numerator
	    totalWidth = rightPadding + denWidth;
	} else {  // bar larger than denominator
	    totalWidth = rightPadding + numWidth;
	}
	g.setFont(lastFont);
	return(totalWidth);
    }

    public MFont getMainFont() {
        return(mainFont);
    }

    /**
     * Greedy wrapping: each word is appended while the running width stays under pixelWidth minus
     * both margins. A word that reaches the limit starts a new line, and the width resets to that
     * word alone. A word containing a newline ends the current line and is itself dropped. The
     * final line is always added, so empty content yields one empty line.
     */
    final private void layoutText() {
	lineList.clear();
	if (!initialized) {
	    return;
	}
	MGraphics g = getGraphicsContext();
	g.setFont(mainFont);
        String line = "";
        int lineWidth = 0;
	for (Enumeration words = getWords();
	     words.hasMoreElements();) {
	    String temp = (String)words.nextElement();
	    String word = temp + " ";
	    // A fraction arrives as four words: "<f", numerator, denominator and a closing token. They
	    // are rebuilt as "<f n d> ", the form draw parses. The fraction, with the text after its
	    // '>', is measured as drawn and wraps like a word.
	    if (word.startsWith("<f")) {
		String num = (String)words.nextElement();
		int n = Integer.parseInt(num);
		String den = (String)words.nextElement();
		int d = Integer.parseInt(den);
		temp = (String)words.nextElement();
		int width = measureFraction(new Fraction(n,d)) + g.stringWidth(temp.substring(1) + " ");
		lineWidth += width;
		if (lineWidth >= pixelWidth - (margin * 2)) {
		    lineList.add(line);
		    lineWidth = width;
		    line = "";
		}
		line = line + word + num + " " + den + temp + " ";
	    } else {
		// Reapplies the main font when the AWT graphics reports no font metrics, before any width
		// is measured.
		if (g.getAwtGraphics().getFontMetrics() == null) {
		    g.setFont(mainFont);
		}
		int width = g.stringWidth(word);
		lineWidth += width;
		if (word.indexOf('\n') != -1) { /* newline found in word */
		    lineList.add(line);
                    lineWidth = 0;
                    line = "";
		} else {
		    if (lineWidth < pixelWidth - (margin * 2)) {
			line += word;
		    } else {
			lineList.add(line);
			lineWidth = g.stringWidth(word);
			line = word;
                    }
		}
	    }
	}
	lineList.add(line);
	refresh();
    }

    /**
     * Fraction widths feed wrapping, so the text is laid out again.
     */
    public void setFractionFont(MFont font) {
        fractionFont = font;
	layoutText();
    }

    public void setText(String text) {
	// In a translated applet, the argument is a key and its localized string becomes the content.
	if (getApplet().isTranslated()) {
	    content = getApplet().getString(text);
	} else {
	    content = text;
	}
	layoutText();
    }

    /**
     * Word widths change with this font, so the text is laid out again.
     */
    public void setMainFont(MFont font) {
        mainFont = font;
	layoutText();
    }

    /**
     * The numerator baseline sits half a font height above startPoint.y and the denominator half
     * below, each centred over the wider of the two. The bar is drawn at y minus (descent + 2) and
     * spans totalWidth. For example, widths 8 over 16 give offsets 6 and 2 and totalWidth 20. For
     * right-to-left, the start moves left by totalWidth so the fraction ends at the pen. The main
     * font is set afterwards, not the caller's font.
     */
    protected double drawFractionPair(MGraphics g, Fraction frac,IntPoint startPoint,
				      MFont font) {
        g.setFont(font);
	int textHeight = g.getFontHeight();
	String fText = ""+frac.numerator;
	String sText = ""+frac.denominator;
	int fWidth = g.stringWidth(fText);
	int sWidth = g.stringWidth(sText);
	int padding = 2;
	int rightPadding = 4;
	int totalWidth, halfWidth;
	if (sWidth > fWidth) { // bar larger than numerator
	    halfWidth = sWidth/2;
	    totalWidth = rightPadding + sWidth;
	} else {  // bar larger than denominator
	    halfWidth = fWidth/2;
	    totalWidth = rightPadding + fWidth;
	}
	int offset = padding + (halfWidth - fWidth/2);
	if (!leftToRight) {
	    startPoint.x -= totalWidth;
	}
	g.drawString(fText,new IntPoint(startPoint.x + offset,
			  startPoint.y - textHeight/2));
	int denominatorOffset = padding + (halfWidth - sWidth/2);
	g.drawString(sText,new IntPoint(startPoint.x + denominatorOffset,
			  startPoint.y + textHeight/2));
	int voffset = g.getDescent() + 2;
	g.drawPixelLine(new IntPoint(startPoint.x,
			     startPoint.y - voffset),
			new IntPoint(startPoint.x + totalWidth,
			     startPoint.y - voffset));
	g.setFont(mainFont);
	return(totalWidth);
    }

    public FractionTextPanel(MApplet ma) {
	super(ma);
	setFont(mainFont);
	setBackgroundColor(background);
	setBorder(MBorder.NONE);
	// Direction sets where the pen starts and moves in draw, and the start shift in
	// drawFractionPair.
	leftToRight = ma.isLeftToRight();
	setLineSpacing(defaultLineSpacing);
    }


    public FractionTextPanel(MComponent canvas) {
        super(canvas);
	setFont(mainFont);
        setBackgroundColor(background);
        setBorder(MBorder.NONE);
        leftToRight = canvas.getApplet().isLeftToRight();
        setLineSpacing(defaultLineSpacing);
    }

}
