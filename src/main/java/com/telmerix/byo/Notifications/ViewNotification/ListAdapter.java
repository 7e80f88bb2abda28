/*
 * Adapts a list of notifications to rows showing the title, the message and a summarised date. New
 * rows get an ItemView whose views are stored as the row's tag. Recycled rows take their views
 * back from that tag and only have their text rebound.
 */
package com.telmerix.byo.Notifications.ViewNotification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmerix.byo.Utilities.Date.processDate;
import com.telmerix.byo.Utilities.Notification.Notification;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    /**
     * Kept by reference as given, so getCount and getItem reflect that same list.
     */
    List<Notification> notificationList;
    Context context;

    public ListAdapter(List<Notification> notificationList, Context context) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @Override
    public int getCount() {
        return notificationList.size();
    }

    @Override
    public Notification getItem(int position) {
        return notificationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemView itemView;

        // A null convertView means there is no row to recycle, so a new ItemView is created and
        // attached as the tag. Later calls reuse it through getTag.
        if(convertView == null) {
            itemView = new ItemView(context);
            convertView = itemView.main;
            convertView.setTag(itemView);
        }else {
            itemView = (ItemView) convertView.getTag();
        }

        Notification notif = getItem(position);

        itemView.message.setText(notif.message);
        itemView.heading.setText(notif.title);
        // The raw date is turned into a short summary by processDate before display.
        itemView.date.setText(new processDate().getDateSummary(notif.date));

        return convertView;
    }
}
