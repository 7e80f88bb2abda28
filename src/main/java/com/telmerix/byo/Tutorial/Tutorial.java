/*
 * Walks the user through a fixed, ordered list of steps, one at a time. onCreate builds a layout
 * holding a toolbar and an ItemView, fills the step list, then shows the first step. The action
 * bar's next and previous entries move currentPosition by one. setCurrentPosition then shows that
 * step's caption and a freshly decoded image, recycling the previous bitmap first. Pressing next
 * on the last step closes the activity.
 */
package com.telmerix.byo.Tutorial;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Bitmap.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class Tutorial extends AppCompatActivity {
    /**
     * Zero-based index into items; the menu handling keeps it between 0 and items.size() - 1.
     */
    int currentPosition = 0;
    Toolbar mToolbar;
    ItemView itemView;

    List<Item> items;
    /**
     * Holds only the step image on screen now, so it can be recycled when the step changes.
     */
    Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout main = new LinearLayout(Tutorial.this);

        //Add the toolbar
        com.telmerix.byo.Utilities.Toolbar.Toolbar toolbar = new com.telmerix.byo.Utilities.Toolbar.Toolbar(main, Tutorial.this, "Tutorials");
        mToolbar = toolbar.getToolbar();

        //Implement toolbar
        setSupportActionBar(mToolbar);
        //Add home (back) button
        toolbar.addHomeButton(getSupportActionBar());

        //Item view
        itemView = new ItemView(Tutorial.this);
        // setCurrentPosition updates this ItemView's image and text views for every step.
        main.addView(itemView.main);


        //Tutorial items
        items = new ArrayList<>();

        //Set the content view
        setContentView(main);

        //add items
        add("1. Go to my account", R.drawable.tutorial_a);
        // List order is display order. The numbers in the captions are typed by hand and are not
        // derived from list position.
        add("2. Register for an account", R.drawable.tutorial_b);
        add("3. Click arrow to go back", R.drawable.tutorial_c);
        add("4. Click menu", R.drawable.tutorial_d);
        add("5. Click on item picture and add to cart", R.drawable.tutorial_e);
        add("6. When done selecting click cart", R.drawable.tutorial_f);
        add("7. Choose between pickup/ delivery", R.drawable.tutorial_g);
        add("8. Click checkout", R.drawable.tutorial_h);
        add("9 . Select payment method and input delivery address & additional info of eg an order of toppings/sides/sauces", R.drawable.tutorial_i);
        add("10. Click complete order", R.drawable.tutorial_j);
        add("11. Check email for order details", R.drawable.tutorial_k);
        add("12. When order is done and delivered / pickup click my account", R.drawable.tutorial_l);
        add("13 . Click the orange menu button", R.drawable.tutorial_m);
        add("14. Click my account and then dashboard", R.drawable.tutorial_n);
        add("15. Check last order , click choose and click delivered to finish the process of ordering food online.", R.drawable.tutorial_p);

        //Begin at first postion
        setCurrentPosition(0);
    }


    /**
     * Appends one step to the end of items; every call must run before setCurrentPosition(0) reads
     * the list.
     */
    void add(String text, int res) {
        Item item = new Item();
        item.text = text;
        item.drawable = res;

        items.add(item);//Add item to list
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tutoria, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_next) {
            // With the fifteen steps added in onCreate, pressing next at index 14 finishes the
            // activity instead of advancing.
            if (currentPosition == items.size() - 1) {
                //Last item reached, close the tutorial
                this.finish();
            } else {
                setCurrentPosition(currentPosition + 1);
            }
            // Handle presses on the action bar
        } else if (item.getItemId() == R.id.action_prev) {
            // At index 0, previous shows a toast and leaves the position unchanged.
            if (currentPosition == 0) {
                Toast.makeText(getApplicationContext(), "Cant go back", Toast.LENGTH_SHORT).show();
            } else {
                setCurrentPosition(currentPosition - 1);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the new position, then shows that step's caption and image. If items is null, the
     * method returns without touching the views.
     */
    private void setCurrentPosition(int pos) {
        currentPosition = pos;
        Item i;
        try {
            i = items.get(currentPosition);
        }catch (ArrayIndexOutOfBoundsException ex){
            return;
        }
        catch(NullPointerException ex){
            return;
        }

        // Recycling the old image before decoding the new one keeps at most one step bitmap alive.
        // The isRecycled check stops the same bitmap from being recycled twice.
        if( bitmap != null && !bitmap.isRecycled() ){
            bitmap.recycle();
            bitmap= null;
        }

        bitmap = new BitmapLoader().decodeSampledBitmapFromResource(i.drawable, 0, 0, Tutorial.this);
        itemView.imageView.setImageBitmap(bitmap);
        itemView.textView.setText(i.text);
    }
}
