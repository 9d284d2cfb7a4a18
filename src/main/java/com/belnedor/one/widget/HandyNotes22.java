/*
 * Inherits all note display, tap handling and deletion from HandyNotes unchanged.
 */
package com.belnedor.one.widget;

public class HandyNotes22 extends HandyNotes {

}
