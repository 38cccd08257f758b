/*
 * Integer ids naming data-binding variables, paired with names in InnerBrLookup.
 */
package com.evreren.ba;

public class BR {
    public static final int _all = 0;
    public static final int onViewClick = 1;
    public static final int user = 2;
    public static final int viewModel = 3;
}
