package com.nd.hy.android.problem.util.html;

/**
 * Stand-in for the problem util SDK's HTML helper.
 */
public final class HtmlTagUtils {

    private HtmlTagUtils() {
    }

    /**
     * Drops the line feeds of an HTML text (the text's own, not its br tags), null stays null.
     */
    public static String cleanHtmlLineFeed(String html) {
        return html == null ? null : html.replaceAll("[\\r\\n]+", "");
    }
}
