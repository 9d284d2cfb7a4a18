/*
 * Adds nothing; behaves exactly like HandyNotes for its own widget ids.
 */
package com.belnedor.one.widget;

public class HandyNotes33 extends HandyNotes {

}
