package nlvm.fractions.comparingfractions;

import java.util.Enumeration;

import nlvm.fractions.Fraction;

/**
 * ComparingNumberLine draws a horizontal number line from 0 to 1 that is divided
 * into equal parts, with tick labels and with fractions marked along the line.
 */
public class ComparingNumberLine extends matti.gui.Drawable
{
  /* baseY is the y value along which all the parts of the number line are
     positioned, except for the fractions.  originX is the inner rectangle x value for where most of
     the number line parts are positioned.  tickSpacing is the distance between each 
     tick, including the gap after the tick.  lineLength is the distance between the
     start and end of the line.  minimum, maximum, and divisions represent 
     the smallest number on the line, the biggest number on the line, and the number of 
     parts the line is divided into, respectively.  */

  private int minimum, maximum, divisions;

  private double originX,baseY,lineLength,tickSpacing;
  private matti.geom.Rect bounds;
  private int highlightedTick;
  private matti.gui.Font titleFont, labelFont;
  private matti.util.ObjectList pairs;

  /**
   * Create a ComparingNumberLine, from minLabel to maxLabel, with divisions number of 
   * parts on it initially.
   * 
   * @param minLabel A minimum label value.
   * @param maxLabel A maximum label value.
   * @param divisions The initial number of parts for the line.
   * @param rect The bounding rectangle in which the line will be drawn.
   */
  public ComparingNumberLine (int minLabel, int maxLabel, int divisions, matti.geom.Rect rect)
  {
    minimum = minLabel;
    maximum = maxLabel;
    this.divisions = divisions;
    bounds = rect;

    titleFont = new matti.gui.Font("TimesRoman", matti.gui.Font.BOLD, 22);
    labelFont = new matti.gui.Font("TimesRoman", matti.gui.Font.PLAIN, 16);
    pairs = new matti.util.ObjectList();
    originX = rect.getMinX();
    lineLength = rect.getMaxX() - rect.getMinX();
    baseY = rect.getMinY() + (rect.getMaxY() -
                         rect.getMinY()) / 2;
    // divisions must be positive. For example, a length of 100 with 10 divisions gives ticks 10
    // apart.
    tickSpacing = lineLength / divisions;
    // -1 means no tick is highlighted, because the tick loop starts at 0.
    highlightedTick = -1;
  }

  /**
   * Add a Fraction to the number line.
   * @param fraction A Fraction whose numerator and denominator are shown.
   */
  public void addPair(Fraction fraction)
  {
    pairs.add(fraction);
  }

  /**
   * Clear all Fractions from the number line.
   */
  public void clear()
  {
    pairs.clear();
  }

  /**
   * Does this number line contain a point?
   * @param p A point.
   */
  public boolean containsPoint(matti.geom.Point p)
  {
    return bounds.contains(p);
  }

  /**
   * Draw the number line.
   * @param g Graphics environment in which to draw.
   */
  public void draw(matti.gui.MGraphics g)
  {
    Fraction fraction;
    double labelGap;
    double centerX,centerY;
    int i;
    matti.geom.Point pt;
    Enumeration num;

    // The bar
    g.fillRect(
        new matti.geom.Rect(originX, originX + lineLength, baseY, baseY + 1.0));

    // Ticks
    for (i = 0; i <= divisions; ++i) {
      if (i == highlightedTick) {
        g.fillRect(new matti.geom.Rect(originX + i * tickSpacing - 0.1,
                                    originX + i * tickSpacing + 0.4,
                                    baseY - 1.5, baseY + 2.5));
      } else {
        g.fillRect(
            new matti.geom.Rect(originX + i * tickSpacing, originX +
                                i * tickSpacing + 0.3, baseY - 1.0, baseY + 2.0));
      }
      // Labels every fifth tick and the last one as i/divisions. With 12 divisions the labels are
      // 0/12, 5/12, 10/12 and 12/12.
      if (i % 5 == 0 || i == divisions) {
        pt = new matti.geom.Point(originX + i * tickSpacing, baseY + 2.0);
        drawPairLabel(g, new Fraction(i, divisions), pt, labelFont);
      }
    }

    // 0 and 1 labels
    g.setFont(titleFont);
    labelGap = g.getFontHeight() * g.getScale();
    centerX = originX;
    centerY = baseY - labelGap;
    centerX -= ( (g.stringWidth("0") * g.getScale()) / 2.0);
    g.drawString("0",new matti.geom.Point(centerX, centerY));
    centerX = originX + lineLength - ( (g.stringWidth("0") * g.getScale()) / 2.0);
    g.drawString("1",new matti.geom.Point(centerX, centerY));

    // Fractions
    num = pairs.elements();
    while (num.hasMoreElements()) {
      fraction = (Fraction) num.nextElement();
      g.setColor(fraction.color);
      // Places the fraction proportionally along the line. With a length of 80, 3/4 lands 60 past
      // the origin.
      centerX = originX + fraction.numerator *
          (lineLength / fraction.denominator);
      // The 0.5 offset puts the dot on the vertical middle of the 1-unit-thick bar.
      g.fillCircle(new matti.geom.Circle(new matti.geom.Point(centerX + 0.2, baseY + 0.5), 1.1));
      pt = new matti.geom.Point(centerX, baseY - 8.0);
      drawPairLabel(g, fraction, pt, titleFont);
    }
  }

  /**
   * Return a tick location as an index.
   * @param p A point used to calculate the tick index.
   */
  public int indexAt(matti.geom.Point p)
  {
    // Rounds to the nearest tick by adding half a spacing before truncating. With a spacing of 10,
    // an offset of 14 gives 1.9, so tick 1, and 16 gives 2.1, so tick 2. The result is not clamped
    // to 0..divisions.
    return (int) ( ( (p.x - bounds.getMinX()) + tickSpacing / 2) / tickSpacing);
  }

  public int getDivisions()
    // return the number of parts the number line is divided into
  {
    return divisions;
  }

  public void setHighlightAt(matti.geom.Point p, boolean setOn)
    // show or hide the highlight bar over the tick nearest a point
  {
    if (setOn) {
      // Uses the same nearest-tick formula as indexAt, so the highlighted tick matches the index
      // reported for the same point.
      highlightedTick = (int) ( ( (p.x - bounds.getMinX()) + tickSpacing / 2) /
                               tickSpacing);
    } else {
      highlightedTick = -1;
    }

  }

  public void setDivisions(int divs)
    // set the number of parts the number line is divided into
  {
    // A count of zero or less is ignored and the previous divisions kept. The spacing is
    // recomputed either way.
    if (divs > 0) {
      divisions = divs;
    }
    tickSpacing = lineLength / divisions;
    return;
  }

  protected double drawPairLabel(matti.gui.MGraphics g, Fraction pair,
                               matti.geom.Point point,matti.gui.Font f) {
    // draw supplied fraction pair's numerator, denominator, and bar.
    // Return the maximum width
    double maxWidth = 0;
    double labelWidth;
    double labelHgt;
    double denomSize;
    String num;

    g.setFont(f);

    labelHgt = g.getScaleY() * g.getFontHeight();
    num = "" + pair.numerator;
    labelWidth = g.getScaleX() * g.stringWidth(num);
    maxWidth = labelWidth;
    g.drawString(num, new matti.geom.Point(point.x - labelWidth / 2.0,
                                       point.y + labelHgt));
    num = "" + pair.denominator;
    labelWidth = g.getScaleX() * g.stringWidth(num);
    if (labelWidth > maxWidth) {
      maxWidth = labelWidth;
    }
    g.drawString(num, new matti.geom.Point(point.x - labelWidth / 2.0,
                                         point.y));
    denomSize = g.getFontDescent() * g.getScaleY();
    // The bar spans 1.5 times the widest of numerator and denominator, centred on the point.
    g.drawLine(new matti.geom.Point(point.x - 3.0 * maxWidth / 4.0,
                                     point.y + (labelHgt -
                                     denomSize / 2)), // adj baseline
                     new matti.geom.Point(point.x +
                                       3.0 * maxWidth / 4.0, point.y +
                                       (labelHgt -
                                       denomSize / 2)));
    // Returns 2.5 times the widest label, so a widest label of 4 gives 10.
    maxWidth += 6.0 * maxWidth / 4.0;
    return maxWidth;
  }

}
