// Stand-in for the missing matti library: a view that maps world rectangles to pixels.
package matti.gui;

import matti.geom.PixelRect;
import matti.geom.Rect;

public interface View {

    PixelRect toPixels(Rect r);
}
