/*
 * Gives a new Date holding the current time at each call.
 */
package com.telmerix.byo.Utilities.Date;

import java.util.Date;

public class date {
    public Date getCurrentDate(){
        return new Date();
    }
}
