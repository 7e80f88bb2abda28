/*
 * Talks to the server's notification endpoints: listing notifications, adding one, deleting one
 * and recording that a device viewed one. Each call builds its URL from PHPMain.hostpath, an
 * endpoint path and the authorization query string from AuthorizationManager. It then posts form
 * pairs through JSONParser and waits for the reply, which PHPMain.isSuccess checks. A failure
 * reported by the server stores its message in response. A null context, a null reply or a JSON
 * error just returns the method's failure value.
 */
package com.telmerix.byo.Utilities.Connection;

import android.content.Context;
import android.os.Build;

import com.telmerix.byo.Utilities.Date.processDate;
import com.telmerix.byo.Utilities.Notification.Notification;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPhpConnection {
    /**
     * Holds the server's message from the most recent reported failure. Later successful calls do
     * not clear it, so read it only right after a call returned failure.
     */
    public String response;

    public NotificationPhpConnection(){
        // The requests below block until the reply arrives. Relaxing the thread policy lets them
        // run on whichever thread calls these methods, the main one included.
        PHPMain.disableStrictMode();//Allow network calls on the main thread
    }

    /**
     * Returns a list, possibly empty, only when the server reports success. A null context, no
     * reply, a reported failure or any JSON error all return null.
     */
    public List<Notification> getNotifications( Context context ){
        List<Notification> notificationList= null;
        if( context == null ){
        }else {
            String url= "";

            url += PHPMain.hostpath + "/Notification/getNotification.php";


            //Authorize this application
            url += AuthorizationManager.getCode();

            JSONParser jsonParser= new JSONParser();

            List< NameValuePair > nameValuePairList= new ArrayList<>();

            //Temp: Make sure that params is not empty
            nameValuePairList.add( new BasicNameValuePair( "placeholder", "placeholder" ) );


            //Make the request
            JSONObject jsonObject= jsonParser.makeHttpRequest( url, "POST", nameValuePairList );

            //Process the result
            if( jsonObject == null ){
                //Error
            }else{
                try {
                    //Check if successfull
                    if( !PHPMain.isSuccess( jsonObject ) ){
                        //Not Successfull
                        response= jsonObject.getString( "message" );

                    }else{
                        //Successfull

                        //Get all notification id's
                        JSONArray idArray= jsonObject.getJSONArray( "ids" );

                        //Loop through each id then get the information of the object
                        notificationList= new ArrayList<>();
                        // The reply is flat: "ids" lists the notification ids, and each field sits
                        // under a key made of the id, a space and the field name. For example, id
                        // 7's title is read from "7 title".
                        for (int i = 0; i < idArray.length(); i++) {
                            // A missing field throws JSONException, which this catch does not
                            // handle. It escapes the loop, and the outer catch discards the whole
                            // list, including notifications already read.
                            try {
                                int notificationId= idArray.getInt( i );
                                Notification notification= new Notification();

                                //Get the date and convert it to a Date object
                                String date= jsonObject.getString( notificationId + " date_created" );
                                // Turning the server's date string into a Date is left to
                                // processDate.
                                notification.date= new processDate().getDateFromServer( date );

                                notification.ID=  notificationId;
                                notification.message= jsonObject.getString( notificationId + " message" );
                                notification.title= jsonObject.getString( notificationId + " title" );
                                notification.url= jsonObject.getString( notificationId + " url" );

                                //Add the notification to the list
                                notificationList.add( notification );
                            }catch( ArrayIndexOutOfBoundsException ex ){
                                //no need
                            }

                        }

                    }
                } catch (JSONException e) {
                    //Error
                    e.printStackTrace();
                    // A partly filled list is never returned after a parse error.
                    notificationList= null;
                }
            }
        }

        return notificationList;
    }
    /**
     * Posts the title, message and url. Returns true only when the server reports success, and
     * false for a null context, no reply, a reported failure or unreadable JSON.
     */
    public boolean addNotification( Context context, String title, String message, String notificationUrl ){
        boolean isSuccess= false;
        if( context == null ){
        }else {
            String url= "";

            // Unlike getNotifications, this form carries real fields, so no filler pair is added.
            url += PHPMain.hostpath + "/Notification/addNotification.php";


            //Authorize this application
            url += AuthorizationManager.getCode();

            JSONParser jsonParser= new JSONParser();

            List< NameValuePair > nameValuePairList= new ArrayList<>();

            //Add the other parameters
            nameValuePairList.add( new BasicNameValuePair( "title", title ) );
            nameValuePairList.add( new BasicNameValuePair( "message", message ) );
            nameValuePairList.add( new BasicNameValuePair( "url", notificationUrl ) );



            //Make the request
            JSONObject jsonObject= jsonParser.makeHttpRequest( url, "POST", nameValuePairList );

            //Process the result
            if( jsonObject == null ){
                //Error
            }else{
                try {
                    //Check if successfull
                    if( !PHPMain.isSuccess( jsonObject ) ){
                        //Not Successfull
                        response= jsonObject.getString( "message" );

                    }else{
                        //Successfull
                        isSuccess= true;
                    }
                } catch (JSONException e) {
                    //Error
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }

    /**
     * Asks the server to delete by the notification's ID alone; none of its other fields are sent.
     */
    public boolean deleteNotification( Context context, Notification notification ){
        boolean isSuccess= false;
        // The single | evaluates both null checks, which do nothing else, so the result is the
        // same as ||. If either value is null, the request is skipped and false is returned.
        if( context == null | notification == null ){
        }else {
            String url= "";

            url += PHPMain.hostpath + "/Notification/deleteNotification.php";


            //Authorize this application
            url += AuthorizationManager.getCode();

            JSONParser jsonParser= new JSONParser();

            List< NameValuePair > nameValuePairList= new ArrayList<>();

            //Add the other parameters
            nameValuePairList.add( new BasicNameValuePair( "id", notification.ID + "" ) );



            //Make the request
            JSONObject jsonObject= jsonParser.makeHttpRequest( url, "POST", nameValuePairList );

            //Process the result
            if( jsonObject == null ){
                //Error
            }else{
                try {
                    //Check if successfull
                    if( !PHPMain.isSuccess( jsonObject ) ){
                        //Not Successfull
                        response= jsonObject.getString( "message" );

                    }else{
                        //Successfull
                        isSuccess= true;
                    }
                } catch (JSONException e) {
                    //Error
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }

    /**
     * Records one view of a notification. It sends the notification's ID and a device label
     * formatted as manufacturer, " - ", then model, and returns true only on reported success.
     */
    public boolean addNotificationStatistics( Context context, Notification notification ){
        boolean isSuccess= false;
        if( context == null | notification == null ){
        }else {
            String url= "";

            url += PHPMain.hostpath + "/NotificationStatistics/addStatistics.php";


            //Authorize this application
            url += AuthorizationManager.getCode();

            JSONParser jsonParser= new JSONParser();

            List< NameValuePair > nameValuePairList= new ArrayList<>();

            //Add the other parameters
            nameValuePairList.add( new BasicNameValuePair( "notification_id", notification.ID + "" ) );
            nameValuePairList.add( new BasicNameValuePair( "device", Build.MANUFACTURER + " - " + Build.MODEL ) );



            //Make the request
            JSONObject jsonObject= jsonParser.makeHttpRequest( url, "POST", nameValuePairList );

            //Process the result
            if( jsonObject == null ){
                //Error
            }else{
                try {
                    //Check if successfull
                    if( !PHPMain.isSuccess( jsonObject ) ){
                        //Not Successfull
                        response= jsonObject.getString( "message" );

                    }else{
                        //Successfull
                        isSuccess= true;
                    }
                } catch (JSONException e) {
                    //Error
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }



}
