package com.tbruyelle.rxpermissions3;

/**
 * Stand-in for RxPermissions' Permission: the result of one request. For a combined request the
 * name joins the requested names with ", ".
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
