// Stand-in for Matisse (com.zhihu.matisse.internal.entity.SelectionSpec): a replacement written for this project,
// holding the spec fields the project sets. The picker reads the current spec.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public int themeId;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean originalable;
    public int originalMaxSize;
    public ImageEngine imageEngine;

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
