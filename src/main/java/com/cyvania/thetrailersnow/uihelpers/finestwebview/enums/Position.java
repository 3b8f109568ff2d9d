/*
 * Four placements: above or below the toolbar or the web view.
 */
package com.cyvania.thetrailersnow.uihelpers.finestwebview.enums;

public enum Position {
    TOP_OF_TOOLBAR,
    BOTTON_OF_TOOLBAR,
    TOP_OF_WEBVIEW,
    BOTTOM_OF_WEBVIEW
}
