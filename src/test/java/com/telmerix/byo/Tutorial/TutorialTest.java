/*
 * Walks the Tutorial activity's steps with its prev and next menu items under Robolectric, reading
 * the current step's text and image from its itemView.
 */
package com.telmerix.byo.Tutorial;

import android.graphics.drawable.BitmapDrawable;

import com.telmerix.byo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void nextAndPrevWalkTheStepsAndNextOnTheLastCloses() {
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        assertEquals("1. Go to my account", tutorial.itemView.textView.getText().toString());
        // The step's image, decoded whole.
        assertEquals(96, ((BitmapDrawable) tutorial.itemView.imageView.getDrawable()).getBitmap().getWidth());

        shadowOf(tutorial).clickMenuItem(R.id.action_prev);
        // Prev on the first step stays on that step and says so in a toast.
        assertEquals("Cant go back", ShadowToast.getTextOfLatestToast());

        shadowOf(tutorial).clickMenuItem(R.id.action_next);
        assertTrue(tutorial.itemView.textView.getText().toString().startsWith("2."));
        shadowOf(tutorial).clickMenuItem(R.id.action_prev);
        assertTrue(tutorial.itemView.textView.getText().toString().startsWith("1."));

        // Fourteen more nexts from step 1 reach step 15, the last; the next one after that
        // finishes the activity.
        for (int step = 1; step < 15; step++) shadowOf(tutorial).clickMenuItem(R.id.action_next);
        assertTrue(tutorial.itemView.textView.getText().toString().startsWith("15."));
        assertFalse(tutorial.isFinishing());
        shadowOf(tutorial).clickMenuItem(R.id.action_next);
        assertTrue(tutorial.isFinishing());
    }
}
