package com.telmerix.byo.Utilities.Date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class processDate {
    /**
     * The server sends dates as "2016-08-14 09:30:00"; null or any other text gives null.
     */
    public Date getDateFromServer(String text){
        if(text == null)
            return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A short form such as "14 Aug 2016, 09:30"; a null date gives "".
     */
    public String getDateSummary(Date date){
        if(date == null)
            return "";
        return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.US).format(date);
    }
}
