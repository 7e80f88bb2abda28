package com.telmerix.byo.Utilities.Connection;

import com.telmerix.byo.Utilities.Date.date;

/*
    This is part of the authorization for the app
 */
public class AuthorizationManager {
    public static String getCode(){
        //Authorize this application
        String password= "YOUR_AUTHORIZATION_PASSWORD";

        int cDate= new date().getCurrentDate().getDate();
        int cYear= new date().getCurrentDate().getYear();

        int code = cYear - cDate;


        return "?authorization=" + password + code;
    }

}
