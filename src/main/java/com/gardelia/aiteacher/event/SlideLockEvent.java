/*
 * Holds public token, csessionid, sig and value strings, null until assigned.
 */
package com.gardelia.aiteacher.event;

public class SlideLockEvent {

    public String token;
    public String csessionid;
    public String sig;
    public String value;

}
