/*
 * Sends error messages at SEVERE level to the java.util.logging logger named gansu.
 */
package com.solmelio.gansu.common.util;

public class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("gansu");

    public static void error(String message) {
        LOG.severe(message);
    }
}
