package org.selvolia.poolshotbilliardsgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {

    @Test
    public void opensWithTitleNameMarginsAndMenu() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SHARED_DATA", Context.MODE_PRIVATE).edit()
                .putString(ScoresActivity.TOP_MARGIN, "11").putString(ScoresActivity.LEFT_MARGIN, "22")
                .putString(ScoresActivity.RIGHT_MARGIN, "33").putString(ScoresActivity.BOTTOM_MARGIN, "44")
                .commit();
        Intent intent = new Intent(app, ScoresActivity.class).putExtra("NAME_SCORE", "Monday");
        ScoresActivity activity = Robolectric.buildActivity(ScoresActivity.class, intent).setup().get();

        assertEquals("List of Scores (0)", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Monday", ((EditText) activity.findViewById(R.id.editTextSearchScore)).getText().toString());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)
                activity.findViewById(R.id.mainLinearLayout).getLayoutParams();
        assertEquals(22, margins.leftMargin);
        assertEquals(11, margins.topMargin);
        assertEquals(33, margins.rightMargin);
        assertEquals(44, margins.bottomMargin);
        Menu menu = Shadows.shadowOf((Activity) activity).getOptionsMenu();
        assertEquals(5, menu.size());
        for (int id : new int[]{R.id.toolbar_scores_help, R.id.toolbar_scores_backup_database,
                R.id.toolbar_scores_restore_database, R.id.toolbar_scores_clear_database,
                R.id.toolbar_scores_close}) {
            assertNotNull(menu.findItem(id));
        }
    }
}
