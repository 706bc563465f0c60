// Stand-in for the missing matti library: a lightweight component that places itself in its host,
// is set up once when first placed, draws through MGraphics and draws the elements added to it.
package matti.gui;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class MComponent extends Container {

    protected int boundsWidth, boundsHeight;
    private boolean setUp;
    private MBorder border = MBorder.NONE;
    private final List<GraphicElement> elements = new ArrayList<>();

    public MComponent() {
    }

    public MComponent(Container host) {
        host.add(this);
    }

    /** Runs once, when the component is first placed. */
    public void setupComponent() {
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        boundsWidth = width;
        boundsHeight = height;
        if (!setUp) {
            setUp = true;
            setupComponent();
        }
    }

    public void placeAt(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public void refresh() {
        repaint();
    }

    public void setBackgroundColor(MColor color) {
        setBackground(color);
    }

    public void setDisplayed(boolean displayed) {
        setVisible(displayed);
    }

    public void setBorder(MBorder border) {
        this.border = border;
        repaint();
    }

    /** Text is laid out from the left, the one alignment there is. */
    public void setAlignment(Alignment alignment) {
    }

    public void add(GraphicElement element) {
        elements.add(element);
    }

    public void addChild(GraphicElement element) {
        add(element);
    }

    public ComponentOrientation getLanguage() {
        return getApplet().getLanguage();
    }

    public MApplet getApplet() {
        Container c = getParent();
        while (!(c instanceof MApplet)) {
            c = c.getParent();
        }
        return (MApplet) c;
    }

    protected MGraphics graphicsFor(Graphics g) {
        return new MGraphics(g, 0, 0, 1, 0);
    }

    /** Draws the visible elements added to this component. */
    protected void draw(MGraphics g) {
        for (GraphicElement element : elements) {
            if (element.isVisible()) {
                element.draw(g);
            }
        }
    }

    public void paint(Graphics g) {
        if (isBackgroundSet()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        draw(graphicsFor(g.create()));
        if (border == MBorder.LINE) {
            g.setColor(MColor.BLACK);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
        super.paint(g);
    }
}
