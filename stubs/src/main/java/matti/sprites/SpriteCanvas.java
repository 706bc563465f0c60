// Stand-in for the missing matti library: the scene the applets draw their sprites in.
package matti.sprites;

import matti.drag.DragScene;
import matti.gui.MApplet;

public class SpriteCanvas extends DragScene {

    public SpriteCanvas(MApplet host) {
        super(host);
    }
}
