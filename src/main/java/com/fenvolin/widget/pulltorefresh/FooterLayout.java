package com.fenvolin.widget.pulltorefresh;

/**
 * A pull view at the end of a list; one that loads automatically loads when the end is reached.
 */
public interface FooterLayout extends LoadingLayout {

    boolean isAutoLoad();
}
