/*
 * Plain holder pairing one tutorial step's caption with its drawable resource id.
 */
package com.telmerix.byo.Tutorial;

public class Item {
    public ItemView itemView;
    public String text;
    public int drawable;
}
