/*
 * Supplies tutorial pages to a ViewPager. For each position it inflates the tutorial item layout,
 * decodes that item's drawable into a bitmap and shows it with the item's caption. The bitmap is
 * also stored as the page view's tag, so destroyItem can read it back and recycle it when the
 * pager drops that page.
 */
package com.telmerix.byo.Tutorial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Bitmap.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends PagerAdapter {
    Activity activity;
    List<Item> itemList;

    /**
     * The constructor fills this with one null per item, so its indexes line up with item
     * positions.
     */
    List<Bitmap> bitmaps= new ArrayList<>();


    public Adapter( List<Item> list  ,Activity activity) {
        this.itemList= list;
        this.activity= activity;

        //Prepare the bitmaps list
        int i;
        for(  i= 0; i< itemList.size(); i++ ){
            bitmaps.add(  null );
        }
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object that instantiateItem returns is the page's root view itself, so an
        // identity comparison is enough.
        return view== o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Item currentItem= itemList.get( position );

        //Item views
        View mainView= View.inflate( activity, R.layout.tutorial_item_view, null );
        TextView textView= (TextView) mainView.findViewById(R.id.textView);
        ImageView imageView= (ImageView) mainView.findViewById(R.id.imageView);

        //Add the image
        try{
            // Any decode failure, including running out of memory, is swallowed. The page then
            // shows only its text and its tag stays null.
            Bitmap bitmap= new BitmapLoader().decodeSampledBitmapFromResource( currentItem.drawable, 0, 0, activity );
            imageView.setImageBitmap(bitmap);
            imageView.setTag( bitmap);
            // destroyItem receives only this returned root view, so the root view's tag is where
            // it finds the bitmap to recycle.
            mainView.setTag(  bitmap);
        }catch (OutOfMemoryError error) {}
        catch( RuntimeException ex){}
        catch (Exception e){}


        textView.setText( currentItem.text);


        container.addView( mainView );
        return mainView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //Recycle the bitmap saved in the view's tag
        try{
            View view= (View) object;
            Bitmap bitmap= (Bitmap) view.getTag();
            // When decoding failed, the tag is null and this throws a NullPointerException. The
            // RuntimeException catch absorbs it, and the view is still removed below.
            bitmap.recycle();
        }catch (ClassCastException ex){
        }
        catch( RuntimeException runtimeException){}
        catch( Exception e){}

        container.refreshDrawableState();
        container.removeView( (View) object );

        try{
            bitmaps.get( position).recycle();
            bitmaps.add( position, null);
        } catch (NullPointerException e) {}
        catch( ArrayIndexOutOfBoundsException e){}
        catch (Exception e){
        }
        catch (OutOfMemoryError error) {
        }

    }
}
