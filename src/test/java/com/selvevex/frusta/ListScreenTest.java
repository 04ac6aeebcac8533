/*
 * Drives ListScreen as a picker. It receives parallel lists of names and drawable ids as extras
 * and shows them in a grid. It answers with RESULT_OK and the tapped position, or with
 * RESULT_CANCELED and no data when its back button is used.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    private static ListScreen openPicker() {
        // The two lists are matched by index, so name 1 goes with drawable 1; the ArrayList values
        // go through putExtra's Serializable overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListScreen.class)
                .putExtra("listCountry", new ArrayList<>(List.of("Italia", "France")))
                .putExtra("listFlag", new ArrayList<>(List.of(android.R.drawable.star_on, R.drawable.flex_icon)));
        return Robolectric.buildActivity(ListScreen.class, intent).setup().get();
    }

    @Test
    public void tapReturnsThePositionOfANameWithItsFlag() {
        ListScreen picker = openPicker();
        GridView grid = picker.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // getView with a null convertView inflates a new cell for position 1.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("France", ((TextView) cell.findViewById(R.id.label)).getText().toString());
        assertEquals(R.drawable.flex_icon,
                shadowOf(((ImageView) cell.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // The click is given position 1 and id 0, and the result extra then holds 1, the position.
        grid.performItemClick(cell, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // -1 as the default tells a missing extra apart from position 0.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("position", -1));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backButtonCancels() {
        ListScreen picker = openPicker();
        picker.findViewById(R.id.back_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Cancelling sets no result intent.
        assertNull(shadowOf(picker).getResultIntent());
        assertTrue(picker.isFinishing());
    }
}
