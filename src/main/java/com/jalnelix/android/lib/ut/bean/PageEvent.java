/*
 * Holds final copies of an EventBuilder's fields; the package-private constructor means events are
 * created through EventBuilder.build() from inside this package.
 */
package com.jalnelix.android.lib.ut.bean;

import java.util.HashMap;

public class PageEvent {

    public final int eventType;
    public final String pageName;
    public final String eventName;
    public final String arg1;
    public final String arg2;
    public final HashMap<String, String> properties;
    public final String nextPage;
    public final boolean forceSend;

    PageEvent(EventBuilder builder){
        eventType = builder.eventType;
        pageName = builder.pageName;
        eventName = builder.eventName;
        arg1 = builder.arg1;
        arg2 = builder.arg2;
        // The map is shared by reference with the builder, so changes made to it after build()
        // show up here.
        properties = builder.properties;
        nextPage = builder.nextPage;
        forceSend = builder.forceSend;
    }
}
