/*
 * Builds the main page's fixed navigation menu and serves it to a list-style view. The constructor
 * does all the work up front: it pairs each title with its link, creates one MenuItem per entry,
 * and gives each a translucent rounded background and a round badge holding the title's first
 * letter. The adapter then only hands back those stored items and their views by position. Because
 * every row's view is built once and kept, nothing is inflated or rebound while the list scrolls.
 */
package com.telmerix.byo.MainPage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Bitmap.ColorGenerator;
import com.telmerix.byo.Utilities.Bitmap.TextDrawable;
import com.telmerix.byo.Utilities.Display.firstLetter;
import com.telmerix.byo.Utilities.Saves.Saves;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
    /**
     * Filled once in the constructor. Its order is the display order, and getItem positions index
     * straight into it.
     */
    List<MenuItem> menuItemList;
    Activity mActivity;

    public ListAdapter(Activity activity){
        mActivity = activity;
        menuItemList = new ArrayList<MenuItem>();

        // Titles and urls are parallel lists: index i of one belongs with index i of the other. A
        // title added without its url would shift every later link onto the wrong entry.
        List<String> titles = new ArrayList<String>();
        List<String> urls = new ArrayList<String>();
        titles.add("Home");
        urls.add(Saves.URLs.HomePage);

        titles.add("Menus");
        urls.add("http://www.restaurant.example/public/site/menu");

        titles.add("Table/Event Booking");
        urls.add("http://www.restaurant.example/public/site/book");


        titles.add("My Account");
        urls.add("http://www.restaurant.example/public/site/account/login");

        titles.add("Contact Us");
        urls.add("http://www.restaurant.example/public/site/contact");


        for(int i =0; i< titles.size(); i++) {
            String title = titles.get(i);
            // The blank label gives a plain rounded rectangle in the transparent-white colour with
            // corner radius 10, used as the tile background.
            Drawable drawable = TextDrawable.builder().buildRoundRect(" ",
                    activity.getResources().getColor(R.color.transparent_white), 10);

            MenuItem menuItem = new MenuItem(activity);
            menuItem.mTextView.setText(title);
            menuItem.mLayout.setBackgroundDrawable(drawable);

            // The badge letter comes from the title, so a title such as "Menus" gets a badge built
            // from its own first letter.
            String letter = new firstLetter().getFirstLetter(title);

            // The booking entry gets a fixed green badge. Every other entry takes its colour from
            // the generator, keyed by its title.
            if(title == "Table/Event Booking") {
                menuItem.mImageView.setImageDrawable(TextDrawable.builder().buildRound
                        (letter, Color.GREEN));
            }else {
                menuItem.mImageView.setImageDrawable(TextDrawable.builder().buildRound
                        (letter, ColorGenerator.MATERIAL.getColor(title)));
            }
            menuItem.url = urls.get(i);
            menuItemList.add(menuItem);
        }
    }

    @Override
    public int getCount() {
        return menuItemList.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return menuItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the item's own pre-built view and ignores convertView, because each row keeps its
     * view for the adapter's whole life.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem menuItem = getItem(position);
        return menuItem.mParent;
    }
}
