/*
 * Supplies the menu option items currently selected, returned as a list.
 */
package com.welleto.cybermealticket.listener;

import com.welleto.cybermealticket.model.MenuOptionItem;

import java.util.ArrayList;

public interface OptionListener {
    ArrayList<MenuOptionItem> getOptionSelectItems();
}
