/*
 * Lists the two lock input kinds, each with a fixed int code.
 */
package com.ralbelix.timepassword.cat.screenlock;

public enum ScreenLockType {
    NUMBER(0),
    TEXT(1);

    private int code;

    private ScreenLockType(int code) {
        this.code = code;
    }
}
