/*
 * Declares an empty public class with no fields or methods.
 */
package com.belnedor.one.iap;

public class teal_iap {}
