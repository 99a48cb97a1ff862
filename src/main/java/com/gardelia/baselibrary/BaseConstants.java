/*
 * Number of items per page assumed by the paged-list helpers.
 */
package com.gardelia.baselibrary;

public class BaseConstants {
    public static final int PAGE_SIZE=10;
}
