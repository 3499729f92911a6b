package com.fenvolin.lib.common.util;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * The analytics' own log line, under the tag "analysis".
 */
public class AnalysisLogger {

    private static final Logger logger = LoggerFactory.getLogger("analysis");

    private AnalysisLogger() {
    }

    public static void log(String msg) {
        logger.debug(msg);
    }
}
