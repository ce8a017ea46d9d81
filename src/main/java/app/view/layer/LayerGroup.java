/*
 * A layer node that owns child nodes. It draws itself first and then each child in list order, so
 * later children paint over earlier ones.
 */
package app.view.layer;

import java.util.ArrayList;

import app.view.render.DrawCanvas;

public class LayerGroup extends LayerNode {
    public ArrayList<LayerNode> children = new ArrayList<>();

    /**
     * Recurses depth-first into nested groups; children that are not groups are left untouched.
     */
    public void updateChildren() {
        if (this.children == null) {
            return;
        }
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            final LayerNode node = children.get(i);
            if (node instanceof LayerGroup) {
                ((LayerGroup)node).updateChildren();
            }
        }
    }

    @Override
    public void reset() {
        // Children are dropped from the list, not reset one by one, before the base node resets.
        children.clear();
        super.reset();
    }

    @Override
    public final void draw(DrawCanvas canvas) {
        super.draw(canvas);
        final int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).draw(canvas);
        }
    }
}
