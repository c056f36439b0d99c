/*
 * Base type of every parsed answer: Gson fills code and msg from matching JSON keys, and neither
 * has a setter.
 */
package com.solmelio.gansu.common.base;

public class CommonResponse {
    /** Set by the client: true when the answer arrived and parsed. */
    public boolean _success;
    private String code;
    private String msg;

    public void set_success(boolean success) {
        _success = success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
