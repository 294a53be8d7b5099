/*
 * Robolectric tests of ScoresActivity, the screen that saves, searches, lists, picks, deletes and
 * selects stored games, and that backs up, restores or clears the scores database under public
 * Documents. A game moves between the screen and SHARED_DATA under PLAYER_p and SCOREh_Pp keys,
 * and between the screen and the database under playerp and scorehpp columns; column and
 * preference map the same (player, hole) pair to both. Each test opens the activity through open,
 * drives it with clicks, list picks and dialog answers, and idles the main looper so that queued
 * work has run before the asserts.
 */
package org.selvolia.poolshotbilliardsgolf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sharedData =
            app.getSharedPreferences("SHARED_DATA", Context.MODE_PRIVATE);
    private final My_SQLite_Tools store = new My_SQLite_Tools(app);

    /** Column of player p's name (hole 0) or of hole h's score. */
    static String column(int p, int h) {
        // Hole 0 stands for the player's name: column(2, 0) is "player2" and column(2, 7) is
        // "score7p2".
        return h == 0 ? "player" + p : "score" + h + "p" + p;
    }

    /** The SHARED_DATA key that the game and the screen use for the same value. */
    static String preference(int p, int h) {
        // preference(2, 0) is "PLAYER_2" and preference(2, 7) is "SCORE7_P2".
        return h == 0 ? "PLAYER_" + p : "SCORE" + h + "_P" + p;
    }

    /**
     * Builds a full row: the name plus 5 players times 19 columns (name and holes 1 to 18), 95
     * values that all differ. For example game("A") puts "A3_0" in player3.
     */
    static HashMap<String, String> game(String name) {
        HashMap<String, String> row = new HashMap<>();
        row.put("name", name);
        for (int p = 1; p <= 5; p++) {
            for (int h = 0; h <= 18; h++) {
                row.put(column(p, h), name + p + "_" + h);
            }
        }
        return row;
    }

    private ScoresActivity open(String nameScore) {
        // The NAME_SCORE extra is the text the screen shows in its name field, as
        // opensWithTitleNameMarginsAndMenu checks.
        Intent intent = new Intent(app, ScoresActivity.class).putExtra("NAME_SCORE", nameScore);
        // setup takes the activity through create, start and resume and makes it visible, so the
        // options menu and the permission request already exist when open returns.
        return Robolectric.buildActivity(ScoresActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as the work that button and dialog clicks
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ScoresActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static EditText field(ScoresActivity activity) {
        return activity.findViewById(R.id.editTextSearchScore);
    }

    private static ListView list(ScoresActivity activity) {
        return activity.findViewById(R.id.scoresListView);
    }

    private static void click(ScoresActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
    }

    /** A tap on the list's row at position. */
    private static void pick(ScoresActivity activity, int position) {
        ListView list = list(activity);
        // getView builds the row view that the click listener receives, and the position is also
        // passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void answer(int button) {
        // Answers the newest dialog. Tests that must show that no dialog opened call
        // ShadowAlertDialog.reset first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void opensWithTitleNameMarginsAndMenu() {
        // The margins are stored as strings, and the screen applies them to the main layout's
        // margin parameters when it is created.
        sharedData.edit().putString(ScoresActivity.TOP_MARGIN, "11")
                .putString(ScoresActivity.LEFT_MARGIN, "22")
                .putString(ScoresActivity.RIGHT_MARGIN, "33")
                .putString(ScoresActivity.BOTTOM_MARGIN, "44").commit();
        ScoresActivity activity = open("Monday");

        // The title counts the listed rows, and the database is empty here.
        assertEquals("List of Scores (0)", title(activity));
        assertEquals("Monday", field(activity).getText().toString());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)
                activity.findViewById(R.id.mainLinearLayout).getLayoutParams();
        assertEquals(22, margins.leftMargin);
        assertEquals(11, margins.topMargin);
        assertEquals(33, margins.rightMargin);
        assertEquals(44, margins.bottomMargin);
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(5, menu.size());
        for (int id : new int[]{R.id.toolbar_scores_help, R.id.toolbar_scores_backup_database,
                R.id.toolbar_scores_restore_database, R.id.toolbar_scores_clear_database,
                R.id.toolbar_scores_close}) {
            assertNotNull(menu.findItem(id));
        }
        // Opening the screen already asks for permission to write to storage.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void turnsUpsideDownWhenAsked() {
        sharedData.edit().putBoolean(ScoresActivity.LAYOUT_ROTATION, true).commit();
        // LAYOUT_ROTATION set to true turns the whole layout by 180 degrees.
        assertEquals(180f, open(null).findViewById(R.id.mainLinearLayout).getRotation(), 0f);
    }

    @Test
    public void saveStoresTheGameFromSharedData() {
        SharedPreferences.Editor editor = sharedData.edit();
        HashMap<String, String> played = game("Sunday");
        for (int p = 1; p <= 5; p++) {
            for (int h = 0; h <= 18; h++) {
                // Puts the whole game into SHARED_DATA under the preference keys, where Save reads
                // it.
                editor.putString(preference(p, h), played.get(column(p, h)));
            }
        }
        editor.commit();
        ScoresActivity activity = open(null);

        field(activity).setText("Sunday");
        // Save takes the name from the field and every player name and score from SHARED_DATA,
        // inserts one row and lists it again.
        click(activity, R.id.buttonSaveScore);

        assertEquals(played, withoutId(store.getAllScores().get(0)));
        assertEquals("List of Scores (1)", title(activity));
        assertEquals(1, list(activity).getAdapter().getCount());
    }

    private static HashMap<String, String> withoutId(HashMap<String, String> row) {
        // The stored row carries its key as _Id, which game never sets, so it is dropped before
        // the comparison.
        row.remove("_Id");
        return row;
    }

    @Test
    public void nameRulesForSave() {
        ScoresActivity activity = open("x");
        Button save = activity.findViewById(R.id.buttonSaveScore);

        field(activity).setText("Joe's  game''s");
        // Each apostrophe becomes a space as the text is set, and double spaces are kept.
        assertEquals("Joe s  game s", field(activity).getText().toString());
        assertTrue(save.isEnabled());
        field(activity).setText("");
        assertFalse(save.isEnabled());
        // A name of blanks only leaves Save disabled.
        field(activity).setText("   ");
        assertFalse(save.isEnabled());
        field(activity).setText("x");
        field(activity).setText(" ' ");
        // The apostrophe turns into a space, which leaves only blanks, and the field ends up
        // empty.
        assertEquals("", field(activity).getText().toString());
        assertFalse(save.isEnabled());
    }

    @Test
    public void listAllAndSearchResetThePick() {
        store.insertScore(game("Alpha"));
        store.insertScore(game("Beta"));
        store.insertScore(game("alphabet"));
        ScoresActivity activity = open(null);
        Button delete = activity.findViewById(R.id.buttonDeleteScore);
        Button select = activity.findViewById(R.id.buttonSelectScore);

        // This pick is made before the search so that the test can show the search drops it.
        pick(activity, 1);
        field(activity).setText("ALPH");
        click(activity, R.id.buttonSearchScore);
        // The search matches part of the name, ignoring case: ALPH finds Alpha and alphabet but
        // not Beta, listed in insert order.
        assertEquals("List of Scores (2)", title(activity));
        assertEquals("Alpha", ((HashMap<?, ?>) list(activity).getAdapter().getItem(0)).get("name"));
        assertEquals("alphabet", ((HashMap<?, ?>) list(activity).getAdapter().getItem(1)).get("name"));
        // After the new list the buttons lose their row id and are disabled.
        assertEquals("Delete", delete.getText().toString());
        assertFalse(delete.isEnabled());
        assertEquals("Select", select.getText().toString());
        assertFalse(select.isEnabled());

        pick(activity, 0);
        click(activity, R.id.buttonListAllScores);
        assertEquals("List of Scores (3)", title(activity));
        assertEquals(3, list(activity).getAdapter().getCount());
        assertFalse(delete.isEnabled());
        assertFalse(select.isEnabled());

        field(activity).setText("zzz");
        click(activity, R.id.buttonSearchScore);
        // With no match the screen shows a toast, counts 0 and takes the adapter away rather than
        // keeping an empty list.
        assertEquals("No Score found", ShadowToast.getTextOfLatestToast());
        assertEquals("List of Scores (0)", title(activity));
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void pickFillsTheNameAndNamesTheRow() {
        store.insertScore(game("First"));
        store.insertScore(game("Second"));
        ScoresActivity activity = open(null);
        // The buttons name the database id of the picked row, not its list position.
        int id = store.IdScoreExists("Second");

        pick(activity, 1);

        assertEquals("Second", field(activity).getText().toString());
        Button delete = activity.findViewById(R.id.buttonDeleteScore);
        Button select = activity.findViewById(R.id.buttonSelectScore);
        assertEquals("Delete " + id, delete.getText().toString());
        assertTrue(delete.isEnabled());
        assertEquals("Select " + id, select.getText().toString());
        assertTrue(select.isEnabled());
    }

    @Test
    public void deleteRemovesThePickedRowAfterYesOnly() {
        store.insertScore(game("Keep"));
        store.insertScore(game("Drop"));
        ScoresActivity activity = open("Keep");

        pick(activity, 1);
        click(activity, R.id.buttonDeleteScore);
        // NO leaves both rows in place and keeps the screen open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, store.getAllScores().size());
        assertFalse(activity.isFinishing());

        // The pick survives the NO answer, so Delete still targets Drop.
        click(activity, R.id.buttonDeleteScore);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(-1, store.IdScoreExists("Drop"));
        assertEquals(1, store.getAllScores().size());
        // After YES the screen finishes and starts a new instance of itself.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoresActivity.class.getName(), restart.getComponent().getClassName());
        // The new instance gets NAME_SCORE Keep, the name the screen was opened with.
        assertEquals("Keep", restart.getStringExtra("NAME_SCORE"));
    }

    @Test
    public void selectWritesThePickedGameBackToSharedData() {
        store.insertScore(game("Other"));
        HashMap<String, String> saved = game("Chosen");
        store.insertScore(saved);
        ScoresActivity activity = open(null);

        pick(activity, 1);
        // Select writes every name and score of the picked row back to SHARED_DATA under the keys
        // Save reads, then closes the screen.
        click(activity, R.id.buttonSelectScore);

        for (int p = 1; p <= 5; p++) {
            for (int h = 0; h <= 18; h++) {
                assertEquals(saved.get(column(p, h)), sharedData.getString(preference(p, h), null));
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonAndMenuCloseTheScreen() {
        ScoresActivity byButton = open(null);
        click(byButton, R.id.buttonCloseScores);
        assertTrue(byButton.isFinishing());

        ScoresActivity byMenu = open(null);
        // The menu item is handled and closes the screen just as the button does.
        assertTrue(shadowOf(byMenu).clickMenuItem(R.id.toolbar_scores_close));
        assertTrue(byMenu.isFinishing());
    }

    @Test
    public void helpShowsTheHelpDialog() {
        ScoresActivity activity = open(null);
        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_help);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Help", shadowOf(dialog).getTitle().toString());
        assertEquals("You can search, list, delete, select or save Scores.",
                shadowOf(dialog).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // OK only closes the help dialog.
        assertFalse(activity.isFinishing());
    }

    /**
     * Both storage permissions, in the order in which the screen requests them.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The folder under public Documents that backup, restore and clear use.
     */
    private final File backupFolder = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS), "SelvoLiaBilliardsGolf/Database");

    private ScoresActivity openWithStorage() {
        // With both permissions granted before opening, the storage menu items go straight to
        // their confirmation dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return open(null);
    }

    /** The names stored in a database file, in id order. */
    private static List<String> names(File database) {
        List<String> names = new ArrayList<>();
        // Opens the file read-only on its own connection, so the check reads what is on disk and
        // does not go through the store.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT name FROM scores ORDER BY _Id", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        db.close();
        return names;
    }

    /** Rows One and Two, backed up from the screen's menu with YES. */
    private ScoresActivity backedUp() {
        store.insertScore(game("One"));
        store.insertScore(game("Two"));
        ScoresActivity activity = openWithStorage();
        // Backup first asks for confirmation, and YES starts the copy.
        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_backup_database);
        answer(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    @Test
    public void backupCopiesTheDatabaseToDocuments() {
        backedUp();


        // The backup is a working SQLite file that holds both rows in id order.
        assertEquals(Arrays.asList("One", "Two"),
                names(new File(backupFolder, "poolshotbilliardsgolf.db")));
        View toast = ShadowToast.getLatestToast().getView();
        // The success toast is a custom view on a greenlight background, with an image and the
        // folder path.
        assertEquals(app.getResources().getColor(R.color.greenlight),
                ((ColorDrawable) toast.getBackground()).getColor());
        assertNotNull(((ImageView) toast.findViewById(R.id.custom_toast_image)).getDrawable());
        assertEquals("You can copy the directory '" + backupFolder + "' to your PC or another device",
                ((TextView) toast.findViewById(R.id.custom_toast_text)).getText().toString());
        // Nothing is created under the device's /data/<package> path, because the copy resolves
        // app files in the app's own data folder.
        assertFalse(new File(Environment.getDataDirectory(), "data/" + app.getPackageName()).exists());
    }

    @Test
    public void restoreBringsBackTheBackedUpRows() {
        ScoresActivity activity = backedUp();
        field(activity).setText("Three");
        click(activity, R.id.buttonSaveScore);
        // After the backup the live database changes: Three is added and One is deleted, leaving
        // Two and Three.
        store.deleteScoreByName("One");

        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_restore_database);
        // Restore saves the current database as old_poolshotbilliardsgolf.db, copies the backup
        // over it and lists the rows again.
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("List of Scores (2)", title(activity));
        assertEquals("One", ((HashMap<?, ?>) list(activity).getAdapter().getItem(0)).get("name"));
        assertEquals(Arrays.asList("One", "Two"),
                names(new File(store.databasePath())));
        assertEquals(Arrays.asList("Two", "Three"),
                names(new File(backupFolder, "old_poolshotbilliardsgolf.db")));
    }

    @Test
    public void restoreWithoutBackupFolderChangesNothing() {
        store.insertScore(game("One"));
        ScoresActivity activity = openWithStorage();
        // Drops the dialogs left from earlier, so the null check below sees only this click.
        ShadowAlertDialog.reset();

        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_restore_database);

        assertEquals("Directory " + backupFolder + " does not exist",
                ShadowToast.getTextOfLatestToast());
        // Without the backup folder, restore shows a toast and opens no confirmation, and the
        // database keeps its rows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("One"), names(new File(store.databasePath())));
    }

    @Test
    public void clearKeepsADatedCopyThenEmptiesTheTable() {
        store.insertScore(game("One"));
        // The folder must exist before the dated copy, because the file copy creates no folders.
        assertTrue(backupFolder.mkdirs());
        ScoresActivity activity = openWithStorage();

        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_clear_database);
        answer(DialogInterface.BUTTON_POSITIVE);

        // The dated copy's name is today's date in yyyy_MM_dd form followed by
        // _poolshotbilliardsgolf.db.
        String dated = new SimpleDateFormat("yyyy_MM_dd").format(new Date())
                + "_poolshotbilliardsgolf.db";
        assertEquals(Arrays.asList("One"), names(new File(backupFolder, dated)));
        assertTrue(store.getAllScores().isEmpty());
        assertTrue(activity.isFinishing());
        // After clearing, the screen finishes and starts a new instance.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storagePermissionIsAskedAndItsGrantIsUsed() {
        ScoresActivity activity = open(null);
        // With a rationale requested, the storage actions show the Permission necessary dialog and
        // do not ask for the permission directly.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_backup_database);
        assertTrue(ShadowToast.showedToast("Permission missing for BackupDatabase"));
        assertEquals("Permission necessary",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_restore_database);
        assertTrue(ShadowToast.showedToast("Permission missing for RestoreDatabase"));
        // OK on the rationale dialog requests both storage permissions.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request code 1 with both permissions denied produces the non-granted toast.
        activity.onRequestPermissionsResult(1, STORAGE, denied);
        assertEquals("WRITE_EXTERNAL_STORAGE = PERMISSION_NON_GRANTED",
                ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1, STORAGE, granted);
        ShadowAlertDialog.reset();
        // Once the permissions are granted, backup goes straight to its confirmation, which names
        // the target folder.
        shadowOf(activity).clickMenuItem(R.id.toolbar_scores_backup_database);
        assertEquals("Do you really want to Backup App Database to " + backupFolder + " ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
