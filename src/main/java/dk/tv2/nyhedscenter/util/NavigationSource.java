/*
 * Holds fixed string labels for navigation origins: section, related, swipe, power link, widget
 * and URL scheme, plus an undefined value.
 */
package dk.tv2.nyhedscenter.util;

public class NavigationSource {
    public final static String UNDEFINED = "undefined";

    public final static String SECTION = "section";
    public final static String RELATED = "relaterede";

    public final static String SWIPE = "swipe";
    public final static String POWER_LINK = "power_link";
    public final static String WIDGET = "widget";
    public final static String URL_SCHEME = "url_scheme";
}
