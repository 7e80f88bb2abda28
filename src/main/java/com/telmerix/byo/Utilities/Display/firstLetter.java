/*
 * Returns the upper-cased first one or two characters of a word, with "#" standing in when the
 * word is null or shorter than the requested prefix.
 */
package com.telmerix.byo.Utilities.Display;

public class firstLetter {
    public String getFirstLetter(String word){
        if(word == null) return "#";

        if(word.length() < 1)
            return "#";

        else{
            String res = word.substring(0, 1);
            return res.toUpperCase();
        }
    }

    public String getFirst2Letters(String word){
        if(word == null) return "#";

        if(word.length() < 2)
            return "#";

        else{
            String res = word.substring(0, 2);
            return res.toUpperCase();
        }
    }
}
