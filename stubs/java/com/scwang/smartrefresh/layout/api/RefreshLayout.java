/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout
 * (the library is not served by any registry): the layout as its listeners and creators see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * Colour resources for the header and footer: the first is the background, the second the
     * text colour.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    boolean isEnableLoadmore();
}
