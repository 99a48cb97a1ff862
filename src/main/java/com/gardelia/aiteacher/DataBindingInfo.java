/*
 * Declares an empty public class; it has no declared fields or methods.
 */
package com.gardelia.aiteacher;

public class DataBindingInfo {
}
