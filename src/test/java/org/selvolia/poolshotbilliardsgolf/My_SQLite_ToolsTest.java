/*
 * Robolectric tests that run My_SQLite_Tools against a real SQLite file in the test application's
 * database folder. They cover updating and deleting score rows, finding ids by name, inspecting
 * tables and rebuilding the table on upgrade. Rows come from ScoresActivityTest.game, so each
 * column value spells out name, player and hole, and a value that lands in the wrong column shows
 * up in an assert.
 */
package org.selvolia.poolshotbilliardsgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class My_SQLite_ToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new store per test, and the tests build only on rows they insert themselves, so ids follow
     * insert order from 1.
     */
    private final My_SQLite_Tools store = new My_SQLite_Tools(app);

    @Test
    public void updateScoreChangesTheRowById() {
        store.insertScore(ScoresActivityTest.game("Old"));
        int id = store.IdScoreExists("Old");
        HashMap<String, String> changed = ScoresActivityTest.game("New");
        changed.put("scoreId", String.valueOf(id));

        // updateScore returns how many rows matched scoreId: 1 for the stored row, and 0 for id +
        // 1, which no row has.
        assertEquals(1, store.updateScore(changed));
        HashMap<String, String> row = store.getOneScoreById(String.valueOf(id));
        assertEquals("New", row.get("name"));
        // game("New") puts "New" + 5 + "_" + 18 in player 5's hole 18, so this shows that the
        // update rewrote score columns as well as the name.
        assertEquals("New5_18", row.get("score18p5"));
        changed.put("scoreId", String.valueOf(id + 1));
        assertEquals(0, store.updateScore(changed));
    }

    @Test
    public void deleteByNameAndFindIdByName() {
        store.insertScore(ScoresActivityTest.game("Twice"));
        store.insertScore(ScoresActivityTest.game("Other"));
        store.insertScore(ScoresActivityTest.game("Twice"));
        // Insert order sets the ids: Twice is 1, Other is 2, Twice is 3.
        assertEquals(2, store.IdScoreExists("Other"));

        // Both rows named Twice go and only Other is left. A name that was never stored also gives
        // -1.
        store.deleteScoreByName("Twice");

        assertEquals(-1, store.IdScoreExists("Twice"));
        assertEquals(1, store.getAllScores().size());
        assertEquals(-1, store.IdScoreExists("Missing"));
    }

    @Test
    public void inspectsTheDatabase() {
        store.insertScore(ScoresActivityTest.game("Row"));
        assertTrue(new File(store.databasePath()).isFile());
        assertEquals(app.getDatabasePath("poolshotbilliardsgolf.db").getPath(), store.databasePath());

        store.listTablesDatabase();
        // listTablesDatabase shows one toast per table, and the database holds android_metadata
        // beside scores, so there are two toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Table Name=> scores"));
        assertTrue(ShadowToast.showedToast("Table Name=> android_metadata"));
        assertTrue(store.isTableExists("scores"));
        // The table lookup is case sensitive.
        assertFalse(store.isTableExists("Scores"));
        assertFalse(store.isTableEmpty("scores"));

        store.dropTable("scores");
        assertFalse(store.isTableExists("scores"));
        store.createTableScores();
        assertTrue(store.isTableExists("scores"));
        assertTrue(store.isTableEmpty("scores"));
    }

    @Test
    public void upgradeRebuildsAnEmptyTable() {
        store.insertScore(ScoresActivityTest.game("Before"));
        // onUpgrade is called directly on the open writable database. Afterwards the row Before is
        // gone, and the rebuilt table takes a full new row.
        SQLiteDatabase db = store.getWritableDatabase();

        store.onUpgrade(db, 1, 2);

        assertTrue(store.isTableExists("scores"));
        assertTrue(store.isTableEmpty("scores"));
        store.insertScore(ScoresActivityTest.game("After"));
        assertEquals("After5_18", store.getAllScores().get(0).get("score18p5"));
    }
}
