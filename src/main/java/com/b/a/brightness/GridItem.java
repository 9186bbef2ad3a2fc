/*
 * Holds one grid entry: the pattern it stands for, its icon source, a title and a visibility flag.
 * All four are set once in the constructor and read through getters.
 */
package com.b.a.brightness;

import com.framework.api.common.ui.ImageSource;
import com.evnoza.pattern.GmpcPattern;

public final class GridItem {
    public GridItem(GmpcPattern kind, ImageSource icon, String title, boolean visible) {
        // These defaults are replaced by the arguments just below.
        this.kind = GmpcPattern.gmpc_dot;
        this.icon = null;
        this.title = null;
        this.visible = false;
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.visible = visible;
    }

    public final GmpcPattern getKind() {
        return kind;
    }

    public final ImageSource getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isVisible() {
        return visible;
    }

    private GmpcPattern kind;
    private ImageSource icon;
    private String title;
    private boolean visible;
}
