/*
 * Declares a single int constant, _all, with value zero, and nothing else.
 */
package com.gardelia.aiteacher;

public class BR {
    public static final int _all = 0;
}
