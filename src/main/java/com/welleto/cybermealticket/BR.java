/*
 * Assigns an integer id to each variable name used by data-binding layouts, so generated binding
 * code can refer to each variable by a small constant.
 */
package com.welleto.cybermealticket;

public class BR {
    /**
     * Zero is reserved for _all, the id that stands for every variable at once.
     */
    public static final int _all = 0;
    public static final int category = 1;
    public static final int data = 2;
    public static final int info = 3;
    public static final int item = 4;
    public static final int menu = 5;
    public static final int menuOption = 6;
    public static final int order = 7;
    public static final int orderProduct = 8;
    public static final int payment = 9;
    public static final int spot = 10;
    public static final int store = 11;
    public static final int storeMapData = 12;
    public static final int subMenuOption = 13;
    public static final int ticket = 14;
    public static final int userInfo = 15;
    public static final int viewModel = 16;
}
