/*
 * A single static check for blank text that scans each char with Character.isWhitespace and stops
 * at the first other char.
 */
package com.cylarix.shoppingguide.page.index.category.util;

public class CategoryTextChecker {

    /**
     * True when the text is null, empty or only white space.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        // An empty string never enters the loop and counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
