/*
 * Static helpers giving a view's x and y in its parent, translation included.
 */
package stickers;

import android.view.View;

public abstract class ViewPositions {
    public static float getViewX(View view) {
        return view.getX();
    }

    public static float getViewY(View view) {
        return view.getY();
    }
}
