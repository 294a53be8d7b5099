/*
 * Lists saved score sets from a SQLite table, lets the user search them by name, and pick one row
 * to delete or to load back into shared preferences. It can also save the score sheet currently
 * held in preferences under a typed name, and back up, restore or clear the database file in a
 * folder under the public Documents directory. The list click handlers set scoreIdSelected and
 * enable Delete and Select, and the delete and select actions read that id. The SHARED_DATA
 * preferences file is shared state: saveScore reads the player and score keys from it,
 * selectScoreSelected writes them, and it also holds the margin and rotation settings. onCreate
 * opens the preferences before init, and init wires the listeners, applies the margins, checks
 * storage permission and fills the list, in that order.
 */
package org.selvolia.poolshotbilliardsgolf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ScoresActivity extends AppCompatActivity {
    /**
     * Name of the private preferences file. selectScoreSelected opens the same name again through
     * getBaseContext, so both paths read and write one set of keys.
     */
    private static final String SHARED_DATA = "SHARED_DATA";
    /**
     * Public keys for layout settings, read in ajustLinearLayoutMargins and setRotation. The
     * margins are stored as strings holding integers and the rotation as a boolean.
     */
    public static final String TOP_MARGIN = "TOP_MARGIN";
    public static final String BOTTOM_MARGIN = "BOTTOM_MARGIN";
    public static final String LEFT_MARGIN = "LEFT_MARGIN";
    public static final String RIGHT_MARGIN = "RIGHT_MARGIN";
    public static final String LAYOUT_ROTATION = "LAYOUT_ROTATION";
    /**
     * Opened in onCreate before init runs. Every later read depends on it: the margins, the
     * rotation and the 95 player and score keys read in saveScore.
     */
    SharedPreferences SharedData;
    String toolbarTitle;
    Button btnCloseScores, btnSearchScore, btnListAllScores, btnDeleteScore, btnSelectScore,
            btnSaveScore;
    String nameScore;
    EditText searchScore;
    TextView scoreId;
    LinearLayout mainLinearLayout, scoresLinearLayout;
    String topMargin, bottomMargin, leftMargin, rightMargin;
    int topMarginValue, bottomMarginValue, leftMarginValue, rightMarginValue;
    /**
     * Built during field initialization with the activity as its context, which happens before
     * onCreate runs.
     */
    My_SQLite_Tools mySQLiteTools = new My_SQLite_Tools(this);
    /**
     * Folder name under the public Documents directory. Backup, restore and clear all append
     * "Database" to it, giving Documents/<this name>/Database.
     */
    String appExternalFolder = "SelvoLiaBilliardsGolf";
    /**
     * Database file name. It is the source file under /data/<package>/databases/ and also the base
     * of every backup file name.
     */
    final String databaseName = "poolshotbilliardsgolf.db";
    String CR = "\n";
    String title = "Title";
    String message = "Message";
    String textNegativeButton = "NO";
    String textPositiveButton = "YES";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Results
     * that carry any other code are ignored there.
     */
    private int STORAGE_PERMISSION_CODE = 1;
    /**
     * Gates backup and restore. storagePermission sets it when the permission is already granted
     * or the device is below API 23, and onRequestPermissionsResult sets it after a grant.
     */
    boolean permissionOk = false;
    /**
     * Id of the list row clicked last, or -1 when no row is chosen. The List and Search buttons
     * set it back to -1 and disable Delete and Select, because the rows they reload may no longer
     * contain that id.
     */
    int scoreIdSelected = -1;
    /**
     * Chooses the colored or the grey icon in openDialog; init sets it to true.
     */
    private Boolean key_valid;
    Boolean layoutRotation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        setFullScreen();
        // The keyboard stays hidden when the screen opens, even though the search field is filled
        // with text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // This must run before init, because setRotation and ajustLinearLayoutMargins inside init
        // read from SharedData.
        SharedData = getSharedPreferences(SHARED_DATA, Context.MODE_PRIVATE);
        init();
    }

    /**
     * Finds the views, fills the search field from the intent, and sets up the buttons and the
     * text filter. It then applies the margins, checks storage permission and loads the list.
     * setRotation runs as soon as the main layout has been found.
     */
    private void init() {
        key_valid = true;
        Toolbar scoresToolbar = findViewById(R.id.toolbar_scores);
        setSupportActionBar(scoresToolbar);

        // Holds the toolbar title only until displayAllScores, at the end of init, replaces it
        // with the row count.
        toolbarTitle = scoresToolbar.getTitle().toString();
        mainLinearLayout = findViewById(R.id.mainLinearLayout);
        scoresLinearLayout = findViewById(R.id.scoresLinearLayout);
        setRotation();
        searchScore = findViewById(R.id.editTextSearchScore);
        btnCloseScores = findViewById(R.id.buttonCloseScores);
        btnSearchScore = findViewById(R.id.buttonSearchScore);
        btnListAllScores = findViewById(R.id.buttonListAllScores);
        btnDeleteScore = findViewById(R.id.buttonDeleteScore);
        btnSelectScore = findViewById(R.id.buttonSelectScore);
        btnSaveScore = findViewById(R.id.buttonSaveScore);
        // The name comes from the launching intent's "NAME_SCORE" extra, and the cursor is moved
        // to the end of it.
        nameScore = getIntent().getStringExtra("NAME_SCORE");
        // The TextWatcher is added further down, so this first text is not passed through the
        // apostrophe filter.
        searchScore.setText(nameScore);
        searchScore.setSelection(searchScore.getText().length());
        // Delete and Select stay disabled until a row click sets scoreIdSelected. Save starts
        // enabled.
        btnDeleteScore.setEnabled(false);
        btnSelectScore.setEnabled(false);
        btnSaveScore.setEnabled(true);
        btnCloseScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the immersive flags are applied again before the
                // activity closes.
                hideKeyboard(v);
                setFullScreen();
                finish();
            }
        });
        // Reloads every row and clears any selection, so Delete and Select cannot act on a row
        // from the earlier list.
        btnListAllScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayAllScores();
                scoreIdSelected = -1;
                btnDeleteScore.setText("Delete");
                btnDeleteScore.setEnabled(false);
                btnSelectScore.setText("Select");
                btnSelectScore.setEnabled(false);
                btnSaveScore.setEnabled(true);
            }
        });
        btnDeleteScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteScoreSelected();
            }
        });
        btnSelectScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectScoreSelected();
            }
        });
        // The order matters. The score is inserted first, the keyboard is hidden, the full screen
        // flags are applied again, and only then is the list reloaded, so the new row and the new
        // count appear.
        btnSaveScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveScore();
                hideKeyboard(view);
                setFullScreen();
                displayAllScores();
            }
        });
        searchScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Turns each run of apostrophes into one space and trims the result. For "abc'", the
            // cleaned text "abc" differs from the trimmed original "abc'", so the field is reset
            // to "abc". For "a''b", the result is "a b".
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // replace apostrophes by spaces in the score name
                String checkScore = searchScore.getText().toString().replaceAll("[']+", " ").trim();
                // setText calls this listener again. On that second pass the text is already
                // clean, the comparison matches, and the recursion stops.
                if (!checkScore.equalsIgnoreCase(searchScore.getText().toString().trim())) {
                    searchScore.setText(checkScore);
                    searchScore.setSelection(searchScore.getText().length());
                }
                // Save is enabled only while the cleaned name is not empty. Typing only
                // apostrophes or spaces disables it.
                if (!TextUtils.isEmpty(checkScore)) {
                    btnSaveScore.setEnabled(true);
                } else {
                    btnSaveScore.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Filters by the text in the field, then clears the selection the same way the List button
        // does.
        btnSearchScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaySearchScores();
                scoreIdSelected = -1;
                btnDeleteScore.setText("Delete");
                btnDeleteScore.setEnabled(false);
                btnSelectScore.setText("Select");
                btnSelectScore.setEnabled(false);
                btnSaveScore.setEnabled(true);
            }
        });
        // Margins are applied after every view has been found. Permission is checked before the
        // first list load, but a permission request finishes later, in onRequestPermissionsResult.
        ajustLinearLayoutMargins();
        storagePermission();
        displayAllScores();
    }

    /**
     * Display all scores
     */
    public void displayAllScores() {
        // Loads every row and puts the count in the toolbar title; with 3 rows the title reads
        // "List of Scores (3)".
        ArrayList<HashMap<String, String>> scoresList = mySQLiteTools.getAllScores();
        toolbarTitle = "List of Scores (" + scoresList.size() + ")";
        getSupportActionBar().setTitle(toolbarTitle);
        scoreId = findViewById(R.id.scoreIdTextView);
        ListView scoresListView = findViewById(R.id.scoresListView);
        // Each map in the list becomes one row. Its "_Id" and "name" values fill the two TextViews
        // of score_single_row.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, scoresList,
                R.layout.score_single_row, new String[]{"_Id", "name"}, new int[]{
                R.id.scoreIdTextView, R.id.scoreTextView});
        // The click listener is attached only when there are rows to click.
        if (scoresList.size() != 0) {
            scoresListView.setAdapter(simpleAdapter);
            // handling item click
            scoresListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    // get the selected score
                    TextView scoreTextView = view.findViewById(R.id.scoreTextView);
                    TextView scoreIdTextView = view.findViewById(R.id.scoreIdTextView);
                    searchScore.setText(scoreTextView.getText().toString().trim());
                    searchScore.setSelection(searchScore.getText().length());
                    // The id is read back from the row's text and parsed. The text must hold an
                    // integer, or Integer.valueOf throws.
                    scoreIdSelected = Integer.valueOf(scoreIdTextView.getText().toString().trim());
                    // The buttons show the chosen id; with id 7 they read "Delete 7" and "Select
                    // 7".
                    btnDeleteScore.setText("Delete " + scoreIdSelected);
                    btnDeleteScore.setEnabled(true);
                    btnSelectScore.setText("Select " + scoreIdSelected);
                    btnSelectScore.setEnabled(true);
                }
            });
        } else {
            // With no rows, the adapter is removed so rows from an earlier query do not stay on
            // screen.
            My_Functions.message(this, "No Score found");
            // set the adapter with null so that if data previously existed, it is cleared
            scoresListView.setAdapter(null);
            simpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Display search scores
     */
    public void displaySearchScores() {
        // Passes the trimmed field text to getSearchScores. The row layout, the title format and
        // the click handling are the same as in displayAllScores.
        ArrayList<HashMap<String, String>> scoresList =
                mySQLiteTools.getSearchScores(searchScore.getText().toString().trim());
        toolbarTitle = "List of Scores (" + scoresList.size() + ")";
        getSupportActionBar().setTitle(toolbarTitle);
        scoreId = findViewById(R.id.scoreIdTextView);
        ListView scoresListView = findViewById(R.id.scoresListView);
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, scoresList,
                R.layout.score_single_row, new String[]{"_Id", "name"}, new int[]{
                R.id.scoreIdTextView, R.id.scoreTextView});
        // When the search finds nothing, the list is emptied and the toolbar shows a count of 0.
        if (scoresList.size() != 0) {
            scoresListView.setAdapter(simpleAdapter);
            // handling item click
            scoresListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    // get the selected score
                    TextView scoreTextView = view.findViewById(R.id.scoreTextView);
                    TextView scoreIdTextView = view.findViewById(R.id.scoreIdTextView);
                    searchScore.setText(scoreTextView.getText().toString().trim());
                    searchScore.setSelection(searchScore.getText().length());
                    scoreIdSelected = Integer.valueOf(scoreIdTextView.getText().toString().trim());
                    btnDeleteScore.setText("Delete " + scoreIdSelected);
                    btnDeleteScore.setEnabled(true);
                    btnSelectScore.setText("Select " + scoreIdSelected);
                    btnSelectScore.setEnabled(true);
                }
            });
        } else {
            My_Functions.message(this, "No Score found");
            // set the adapter with null so that if data previously existed, it is cleared
            scoresListView.setAdapter(null);
            simpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflating menu_toolbar_scores into Scores Activity
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_scores, menu);
        // Returning the result of super lets the inflated menu be shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Detect the click on Toolbar item menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click. Any other item falls through to
        // super.
        int id = item.getItemId();
        // noinspection SimplifiableIfStatement
        // go to click on Scores Help
        if (id == R.id.toolbar_scores_help) {
            title = "Help";
            message = "You can search, list, delete, select or save Scores.";
            textNegativeButton = "";
            textPositiveButton = "OK";
            // The OK button only closes the dialog. The negative button is given an empty label.
            openDialog("Help", "You can search, list, delete, select or save Scores.", "",
                    "OK", key_valid);
            return true;
        }
        // go to click on backup Database
        if (id == R.id.toolbar_scores_backup_database) {
            // Backup and restore both check permissionOk themselves and ask for permission when it
            // is missing.
            backupDatabase();
            return true;
        }
        // go to click on restore Database
        if (id == R.id.toolbar_scores_restore_database) {
            restoreDatabase();
            return true;
        }
        // go to click on delete all scores
        if (id == R.id.toolbar_scores_clear_database) {
            // Asks for confirmation, then makes a dated copy of the database, empties the scores
            // table and restarts the screen.
            title = "Clear Database";
            message = "Do you really want to delete all data from Database ?";
            textNegativeButton = "NO";
            textPositiveButton = "YES";
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setIcon(R.drawable.ic_warning);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setNegativeButton(textNegativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // no action
                }
            });
            alertDialog.setPositiveButton(textPositiveButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing "NO" does nothing, so the data is changed only after "YES".
                    Context context = getApplicationContext();
                    String fileType;
                    String destination;
                    // backup a dated copy of the database before clearing it
                    String subFolderName = appExternalFolder + File.separator + "Database";
                    File appExternalFolder = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOCUMENTS) + File.separator + subFolderName);
                    // If the backup folder is missing, only a message is shown and no copy is
                    // made. The table below is cleared anyway.
                    if (!appExternalFolder.exists()) {
                        My_Functions.message(context,
                                "Directory " + appExternalFolder.getAbsolutePath() + " does not exist");
                    } else {
                        destination = appExternalFolder.getAbsolutePath();
                        String packageName = context.getPackageName();
                        // Path of the live database file inside the app's private data folder.
                        String sourceFile = "//data//" + packageName + "//databases//" + databaseName;
                        Date dateToBeStored = new Date();
                        // The file name is the date as year_month_day, an underscore, and
                        // databaseName. Two clears on the same day therefore use the same backup
                        // file name.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
                        String timeStamp = simpleDateFormat.format(dateToBeStored);
                        String databaseFileName = timeStamp + "_" + databaseName;
                        fileType = "db";
                        Integer customIcon = R.drawable.ic_export;
                        Integer customToastColor = getResources().getColor(R.color.greenlight);
                        String customText = "Backup Dated Database " + databaseFileName + CR +
                                "from App to " + destination + CR + "in progress...";
                        showCustomToast(customIcon, customToastColor, customText, Toast.LENGTH_SHORT);
                        My_Functions.ExportFileToExternalStorage(context, sourceFile,
                                subFolderName, databaseFileName, fileType);
                    }
                    // clear all scores
                    mySQLiteTools.dropTable("scores");
                    mySQLiteTools.createTableScores();
                    // The activity finishes and starts again from its own intent, keeping the same
                    // NAME_SCORE extra, so the list is rebuilt from the now empty table.
                    finish();
                    // refresh Scores activity
                    startActivity(getIntent());
                }
            });
            AlertDialog openDialog = alertDialog.create();
            openDialog.show();
            return true;
        }
        // go to close Scores Activity
        if (id == R.id.toolbar_scores_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Open dialog messagebox
     */
    private void openDialog(String title, String message, String textNegativeButton, String textPositiveButton, Boolean key) {
        // Shows a simple dialog. The positive button only closes it, and the negative button also
        // finishes the activity. key picks which of the two icons is shown.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (key) {
            alertDialog.setIcon(R.drawable.ic_selvolia);
        } else {
            alertDialog.setIcon(R.drawable.ic_selvolia_grey);
        }
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(textPositiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // no action, just close dialog
            }
        });
        alertDialog.setNegativeButton(textNegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog openDialog = alertDialog.create();
        openDialog.show();
    }

    /**
     * Delete score selected
     */
    private void deleteScoreSelected() {
        // These locals hide the fields of the same names, so this dialog's text never changes the
        // fields.
        String title = "Delete Score";
        String message = "Do you really want to delete this score ?";
        String textNegativeButton = "NO";
        String textPositiveButton = "YES";
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.ic_warning);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton(textNegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // no action
            }
        });
        alertDialog.setPositiveButton(textPositiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // delete this score from the database
                mySQLiteTools.deleteScoreById(scoreIdSelected);
                // Restarting the activity reloads the list without the deleted row and resets the
                // buttons to their first state.
                finish();
                // refresh Scores activity
                startActivity(getIntent());
            }
        });
        AlertDialog openDialog = alertDialog.create();
        openDialog.show();
    }

    /**
     * Select score selected
     */
    private void selectScoreSelected() {
        // load the selected player names and scores into SharedPreferences
        SharedPreferences sharedPreferences =
                getBaseContext().getSharedPreferences(SHARED_DATA, MODE_PRIVATE);
        // The id is passed as a string, so a value of -1 becomes "-1".
        HashMap<String, String> scoreSelected =
                mySQLiteTools.getOneScoreById(String.valueOf(scoreIdSelected));
        // If no row is found, the map is empty: nothing is written and the screen stays open.
        if (scoreSelected.size() != 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // store scores into SharedPreferences
            editor.putString("PLAYER_1", scoreSelected.get("player1"));
            editor.putString("SCORE1_P1", scoreSelected.get("score1p1"));
            editor.putString("SCORE2_P1", scoreSelected.get("score2p1"));
            editor.putString("SCORE3_P1", scoreSelected.get("score3p1"));
            editor.putString("SCORE4_P1", scoreSelected.get("score4p1"));
            editor.putString("SCORE5_P1", scoreSelected.get("score5p1"));
            editor.putString("SCORE6_P1", scoreSelected.get("score6p1"));
            editor.putString("SCORE7_P1", scoreSelected.get("score7p1"));
            editor.putString("SCORE8_P1", scoreSelected.get("score8p1"));
            editor.putString("SCORE9_P1", scoreSelected.get("score9p1"));
            editor.putString("SCORE10_P1", scoreSelected.get("score10p1"));
            editor.putString("SCORE11_P1", scoreSelected.get("score11p1"));
            editor.putString("SCORE12_P1", scoreSelected.get("score12p1"));
            editor.putString("SCORE13_P1", scoreSelected.get("score13p1"));
            editor.putString("SCORE14_P1", scoreSelected.get("score14p1"));
            editor.putString("SCORE15_P1", scoreSelected.get("score15p1"));
            editor.putString("SCORE16_P1", scoreSelected.get("score16p1"));
            editor.putString("SCORE17_P1", scoreSelected.get("score17p1"));
            editor.putString("SCORE18_P1", scoreSelected.get("score18p1"));
            editor.putString("PLAYER_2", scoreSelected.get("player2"));
            editor.putString("SCORE1_P2", scoreSelected.get("score1p2"));
            editor.putString("SCORE2_P2", scoreSelected.get("score2p2"));
            editor.putString("SCORE3_P2", scoreSelected.get("score3p2"));
            editor.putString("SCORE4_P2", scoreSelected.get("score4p2"));
            editor.putString("SCORE5_P2", scoreSelected.get("score5p2"));
            editor.putString("SCORE6_P2", scoreSelected.get("score6p2"));
            editor.putString("SCORE7_P2", scoreSelected.get("score7p2"));
            editor.putString("SCORE8_P2", scoreSelected.get("score8p2"));
            editor.putString("SCORE9_P2", scoreSelected.get("score9p2"));
            editor.putString("SCORE10_P2", scoreSelected.get("score10p2"));
            editor.putString("SCORE11_P2", scoreSelected.get("score11p2"));
            editor.putString("SCORE12_P2", scoreSelected.get("score12p2"));
            editor.putString("SCORE13_P2", scoreSelected.get("score13p2"));
            editor.putString("SCORE14_P2", scoreSelected.get("score14p2"));
            editor.putString("SCORE15_P2", scoreSelected.get("score15p2"));
            editor.putString("SCORE16_P2", scoreSelected.get("score16p2"));
            editor.putString("SCORE17_P2", scoreSelected.get("score17p2"));
            editor.putString("SCORE18_P2", scoreSelected.get("score18p2"));
            editor.putString("PLAYER_3", scoreSelected.get("player3"));
            editor.putString("SCORE1_P3", scoreSelected.get("score1p3"));
            editor.putString("SCORE2_P3", scoreSelected.get("score2p3"));
            editor.putString("SCORE3_P3", scoreSelected.get("score3p3"));
            editor.putString("SCORE4_P3", scoreSelected.get("score4p3"));
            editor.putString("SCORE5_P3", scoreSelected.get("score5p3"));
            editor.putString("SCORE6_P3", scoreSelected.get("score6p3"));
            editor.putString("SCORE7_P3", scoreSelected.get("score7p3"));
            editor.putString("SCORE8_P3", scoreSelected.get("score8p3"));
            editor.putString("SCORE9_P3", scoreSelected.get("score9p3"));
            editor.putString("SCORE10_P3", scoreSelected.get("score10p3"));
            editor.putString("SCORE11_P3", scoreSelected.get("score11p3"));
            editor.putString("SCORE12_P3", scoreSelected.get("score12p3"));
            editor.putString("SCORE13_P3", scoreSelected.get("score13p3"));
            editor.putString("SCORE14_P3", scoreSelected.get("score14p3"));
            editor.putString("SCORE15_P3", scoreSelected.get("score15p3"));
            editor.putString("SCORE16_P3", scoreSelected.get("score16p3"));
            editor.putString("SCORE17_P3", scoreSelected.get("score17p3"));
            editor.putString("SCORE18_P3", scoreSelected.get("score18p3"));
            editor.putString("PLAYER_4", scoreSelected.get("player4"));
            editor.putString("SCORE1_P4", scoreSelected.get("score1p4"));
            editor.putString("SCORE2_P4", scoreSelected.get("score2p4"));
            editor.putString("SCORE3_P4", scoreSelected.get("score3p4"));
            editor.putString("SCORE4_P4", scoreSelected.get("score4p4"));
            editor.putString("SCORE5_P4", scoreSelected.get("score5p4"));
            editor.putString("SCORE6_P4", scoreSelected.get("score6p4"));
            editor.putString("SCORE7_P4", scoreSelected.get("score7p4"));
            editor.putString("SCORE8_P4", scoreSelected.get("score8p4"));
            editor.putString("SCORE9_P4", scoreSelected.get("score9p4"));
            editor.putString("SCORE10_P4", scoreSelected.get("score10p4"));
            editor.putString("SCORE11_P4", scoreSelected.get("score11p4"));
            editor.putString("SCORE12_P4", scoreSelected.get("score12p4"));
            editor.putString("SCORE13_P4", scoreSelected.get("score13p4"));
            editor.putString("SCORE14_P4", scoreSelected.get("score14p4"));
            editor.putString("SCORE15_P4", scoreSelected.get("score15p4"));
            editor.putString("SCORE16_P4", scoreSelected.get("score16p4"));
            editor.putString("SCORE17_P4", scoreSelected.get("score17p4"));
            editor.putString("SCORE18_P4", scoreSelected.get("score18p4"));
            editor.putString("PLAYER_5", scoreSelected.get("player5"));
            editor.putString("SCORE1_P5", scoreSelected.get("score1p5"));
            editor.putString("SCORE2_P5", scoreSelected.get("score2p5"));
            editor.putString("SCORE3_P5", scoreSelected.get("score3p5"));
            editor.putString("SCORE4_P5", scoreSelected.get("score4p5"));
            editor.putString("SCORE5_P5", scoreSelected.get("score5p5"));
            editor.putString("SCORE6_P5", scoreSelected.get("score6p5"));
            editor.putString("SCORE7_P5", scoreSelected.get("score7p5"));
            editor.putString("SCORE8_P5", scoreSelected.get("score8p5"));
            editor.putString("SCORE9_P5", scoreSelected.get("score9p5"));
            editor.putString("SCORE10_P5", scoreSelected.get("score10p5"));
            editor.putString("SCORE11_P5", scoreSelected.get("score11p5"));
            editor.putString("SCORE12_P5", scoreSelected.get("score12p5"));
            editor.putString("SCORE13_P5", scoreSelected.get("score13p5"));
            editor.putString("SCORE14_P5", scoreSelected.get("score14p5"));
            editor.putString("SCORE15_P5", scoreSelected.get("score15p5"));
            editor.putString("SCORE16_P5", scoreSelected.get("score16p5"));
            editor.putString("SCORE17_P5", scoreSelected.get("score17p5"));
            editor.putString("SCORE18_P5", scoreSelected.get("score18p5"));
            // apply updates the preferences in memory at once and writes to disk later. Any screen
            // that reads SHARED_DATA after finish sees the new values.
            editor.apply();
            finish();
        }
    }

    /**
     * Save Score into SQLite database
     */
    private void saveScore() {
        // Builds a map of 96 entries: the cleaned name from the search field plus the 95 player
        // and score keys. This mirrors the mapping in selectScoreSelected in reverse.
        HashMap<String, String> queryValues = new HashMap<String, String>();
        queryValues.put("name", searchScore.getText().toString().trim());
        // A key missing from the preferences is stored as an empty string, so every column is
        // always present in the map.
        queryValues.put("player1", SharedData.getString("PLAYER_1", ""));
        queryValues.put("score1p1", SharedData.getString("SCORE1_P1", ""));
        queryValues.put("score2p1", SharedData.getString("SCORE2_P1", ""));
        queryValues.put("score3p1", SharedData.getString("SCORE3_P1", ""));
        queryValues.put("score4p1", SharedData.getString("SCORE4_P1", ""));
        queryValues.put("score5p1", SharedData.getString("SCORE5_P1", ""));
        queryValues.put("score6p1", SharedData.getString("SCORE6_P1", ""));
        queryValues.put("score7p1", SharedData.getString("SCORE7_P1", ""));
        queryValues.put("score8p1", SharedData.getString("SCORE8_P1", ""));
        queryValues.put("score9p1", SharedData.getString("SCORE9_P1", ""));
        queryValues.put("score10p1", SharedData.getString("SCORE10_P1", ""));
        queryValues.put("score11p1", SharedData.getString("SCORE11_P1", ""));
        queryValues.put("score12p1", SharedData.getString("SCORE12_P1", ""));
        queryValues.put("score13p1", SharedData.getString("SCORE13_P1", ""));
        queryValues.put("score14p1", SharedData.getString("SCORE14_P1", ""));
        queryValues.put("score15p1", SharedData.getString("SCORE15_P1", ""));
        queryValues.put("score16p1", SharedData.getString("SCORE16_P1", ""));
        queryValues.put("score17p1", SharedData.getString("SCORE17_P1", ""));
        queryValues.put("score18p1", SharedData.getString("SCORE18_P1", ""));
        queryValues.put("player2", SharedData.getString("PLAYER_2", ""));
        queryValues.put("score1p2", SharedData.getString("SCORE1_P2", ""));
        queryValues.put("score2p2", SharedData.getString("SCORE2_P2", ""));
        queryValues.put("score3p2", SharedData.getString("SCORE3_P2", ""));
        queryValues.put("score4p2", SharedData.getString("SCORE4_P2", ""));
        queryValues.put("score5p2", SharedData.getString("SCORE5_P2", ""));
        queryValues.put("score6p2", SharedData.getString("SCORE6_P2", ""));
        queryValues.put("score7p2", SharedData.getString("SCORE7_P2", ""));
        queryValues.put("score8p2", SharedData.getString("SCORE8_P2", ""));
        queryValues.put("score9p2", SharedData.getString("SCORE9_P2", ""));
        queryValues.put("score10p2", SharedData.getString("SCORE10_P2", ""));
        queryValues.put("score11p2", SharedData.getString("SCORE11_P2", ""));
        queryValues.put("score12p2", SharedData.getString("SCORE12_P2", ""));
        queryValues.put("score13p2", SharedData.getString("SCORE13_P2", ""));
        queryValues.put("score14p2", SharedData.getString("SCORE14_P2", ""));
        queryValues.put("score15p2", SharedData.getString("SCORE15_P2", ""));
        queryValues.put("score16p2", SharedData.getString("SCORE16_P2", ""));
        queryValues.put("score17p2", SharedData.getString("SCORE17_P2", ""));
        queryValues.put("score18p2", SharedData.getString("SCORE18_P2", ""));
        queryValues.put("player3", SharedData.getString("PLAYER_3", ""));
        queryValues.put("score1p3", SharedData.getString("SCORE1_P3", ""));
        queryValues.put("score2p3", SharedData.getString("SCORE2_P3", ""));
        queryValues.put("score3p3", SharedData.getString("SCORE3_P3", ""));
        queryValues.put("score4p3", SharedData.getString("SCORE4_P3", ""));
        queryValues.put("score5p3", SharedData.getString("SCORE5_P3", ""));
        queryValues.put("score6p3", SharedData.getString("SCORE6_P3", ""));
        queryValues.put("score7p3", SharedData.getString("SCORE7_P3", ""));
        queryValues.put("score8p3", SharedData.getString("SCORE8_P3", ""));
        queryValues.put("score9p3", SharedData.getString("SCORE9_P3", ""));
        queryValues.put("score10p3", SharedData.getString("SCORE10_P3", ""));
        queryValues.put("score11p3", SharedData.getString("SCORE11_P3", ""));
        queryValues.put("score12p3", SharedData.getString("SCORE12_P3", ""));
        queryValues.put("score13p3", SharedData.getString("SCORE13_P3", ""));
        queryValues.put("score14p3", SharedData.getString("SCORE14_P3", ""));
        queryValues.put("score15p3", SharedData.getString("SCORE15_P3", ""));
        queryValues.put("score16p3", SharedData.getString("SCORE16_P3", ""));
        queryValues.put("score17p3", SharedData.getString("SCORE17_P3", ""));
        queryValues.put("score18p3", SharedData.getString("SCORE18_P3", ""));
        queryValues.put("player4", SharedData.getString("PLAYER_4", ""));
        queryValues.put("score1p4", SharedData.getString("SCORE1_P4", ""));
        queryValues.put("score2p4", SharedData.getString("SCORE2_P4", ""));
        queryValues.put("score3p4", SharedData.getString("SCORE3_P4", ""));
        queryValues.put("score4p4", SharedData.getString("SCORE4_P4", ""));
        queryValues.put("score5p4", SharedData.getString("SCORE5_P4", ""));
        queryValues.put("score6p4", SharedData.getString("SCORE6_P4", ""));
        queryValues.put("score7p4", SharedData.getString("SCORE7_P4", ""));
        queryValues.put("score8p4", SharedData.getString("SCORE8_P4", ""));
        queryValues.put("score9p4", SharedData.getString("SCORE9_P4", ""));
        queryValues.put("score10p4", SharedData.getString("SCORE10_P4", ""));
        queryValues.put("score11p4", SharedData.getString("SCORE11_P4", ""));
        queryValues.put("score12p4", SharedData.getString("SCORE12_P4", ""));
        queryValues.put("score13p4", SharedData.getString("SCORE13_P4", ""));
        queryValues.put("score14p4", SharedData.getString("SCORE14_P4", ""));
        queryValues.put("score15p4", SharedData.getString("SCORE15_P4", ""));
        queryValues.put("score16p4", SharedData.getString("SCORE16_P4", ""));
        queryValues.put("score17p4", SharedData.getString("SCORE17_P4", ""));
        queryValues.put("score18p4", SharedData.getString("SCORE18_P4", ""));
        queryValues.put("player5", SharedData.getString("PLAYER_5", ""));
        queryValues.put("score1p5", SharedData.getString("SCORE1_P5", ""));
        queryValues.put("score2p5", SharedData.getString("SCORE2_P5", ""));
        queryValues.put("score3p5", SharedData.getString("SCORE3_P5", ""));
        queryValues.put("score4p5", SharedData.getString("SCORE4_P5", ""));
        queryValues.put("score5p5", SharedData.getString("SCORE5_P5", ""));
        queryValues.put("score6p5", SharedData.getString("SCORE6_P5", ""));
        queryValues.put("score7p5", SharedData.getString("SCORE7_P5", ""));
        queryValues.put("score8p5", SharedData.getString("SCORE8_P5", ""));
        queryValues.put("score9p5", SharedData.getString("SCORE9_P5", ""));
        queryValues.put("score10p5", SharedData.getString("SCORE10_P5", ""));
        queryValues.put("score11p5", SharedData.getString("SCORE11_P5", ""));
        queryValues.put("score12p5", SharedData.getString("SCORE12_P5", ""));
        queryValues.put("score13p5", SharedData.getString("SCORE13_P5", ""));
        queryValues.put("score14p5", SharedData.getString("SCORE14_P5", ""));
        queryValues.put("score15p5", SharedData.getString("SCORE15_P5", ""));
        queryValues.put("score16p5", SharedData.getString("SCORE16_P5", ""));
        queryValues.put("score17p5", SharedData.getString("SCORE17_P5", ""));
        queryValues.put("score18p5", SharedData.getString("SCORE18_P5", ""));
        // The whole map is handed to insertScore. The list is refreshed by the Save click handler,
        // not here.
        mySQLiteTools.insertScore(queryValues);
    }

    /**
     * Show Custom Toast with 1 icon and one text
     */
    public void showCustomToast(int customIcon, Integer customToastColor, String customText,
                                int duration) {
        // Inflates my_custom_toast, sets its background color, icon and text, and shows it
        // centered vertically as a custom Toast view.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.my_custom_toast,
                findViewById(R.id.custom_toast_layout));
        // customToastColor is a color int taken from resources and unboxed here; it is not a
        // resource id.
        layout.setBackgroundColor(customToastColor);
        ImageView custom_toast_image = layout.findViewById(R.id.custom_toast_image);
        custom_toast_image.setImageResource(customIcon);
        TextView text = layout.findViewById(R.id.custom_toast_text);
        text.setText(customText);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Backup App Database file to external storage
     */
    private void backupDatabase() {
        // Only runs when permissionOk is true. Otherwise it shows a toast and asks for permission,
        // and the user has to choose the menu item again after granting.
        if (permissionOk) {
            // As in the clear flow, subFolderName must be computed before the local File hides the
            // field of the same name.
            final String subFolderName = appExternalFolder + File.separator + "Database";
            File appExternalFolder = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS) + File.separator + subFolderName);
            if (!appExternalFolder.exists()) {
                // If mkdirs fails, a toast is shown, but the confirmation dialog is still built
                // with that path.
                if (!appExternalFolder.mkdirs()) {
                    Toast.makeText(this,
                            "Failed to create Directory " + appExternalFolder.getAbsolutePath(),
                            Toast.LENGTH_SHORT).show();
                }
            }
            final String destination = appExternalFolder.getAbsolutePath();
            String title = "Backup App Database" + CR + "to " + destination;
            String message = "Do you really want to Backup App Database to " +
                    destination + " ?";
            String textNegativeButton = "NO";
            String textPositiveButton = "YES";
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setIcon(R.drawable.ic_export);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setNegativeButton(textNegativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // no action
                }
            });
            alertDialog.setPositiveButton(textPositiveButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Context context = getApplicationContext();
                    String fileType;
                    String packageName = context.getPackageName();
                    // The source is the live database under /data/<package>/databases/, copied
                    // under its own name into the Database folder.
                    String sourceFile = "//data//" + packageName + "//databases//" + databaseName;
                    fileType = "db";
                    Integer customIcon = R.drawable.ic_export;
                    Integer customToastColor = getResources().getColor(R.color.greenlight);
                    String customText = "Backup App Database " + databaseName + CR + "to " +
                            destination + CR + "in progress...";
                    showCustomToast(customIcon, customToastColor, customText,
                            Toast.LENGTH_SHORT);
                    // The export is called between the "in progress" toast and the long toast that
                    // explains the copy location.
                    My_Functions.ExportFileToExternalStorage(context, sourceFile, subFolderName,
                            databaseName, fileType);
                    customText = "You can copy the directory '" + destination + "' to your PC " +
                            "or another device";
                    showCustomToast(customIcon, customToastColor, customText,
                            Toast.LENGTH_LONG);
                }
            });

            AlertDialog openDialog = alertDialog.create();
            openDialog.show();
        }
        // request permission
        else {
            // Both the toast and the permission request are shown. Backup does not start again by
            // itself after a grant.
            Toast.makeText(getApplicationContext(), "Permission missing for BackupDatabase",
                    Toast.LENGTH_LONG).show();
            requestStoragePermission();
        }
    }

    /**
     * Restore App Database file from external storage
     */
    private void restoreDatabase() {
        // Restores only if the backup folder exists. A missing folder gives a toast and no dialog.
        if (permissionOk) {
            final String subFolderName = appExternalFolder + File.separator + "Database";
            File appExternalFolder = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS) + File.separator + subFolderName);
            if (!appExternalFolder.exists()) {
                Toast.makeText(this, "Directory " + appExternalFolder.getAbsolutePath() +
                                " does not exist", Toast.LENGTH_SHORT).show();
            } else {
                final String destination = appExternalFolder.getAbsolutePath();
                String title = "Restore Database" + CR + "from " + destination;
                String message = "Do you really want to Restore Database from " +
                        destination + " to App ?";
                String textNegativeButton = "NO";
                String textPositiveButton = "YES";
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setIcon(R.drawable.ic_import);
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setNegativeButton(textNegativeButton,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // no action
                            }
                        });
                alertDialog.setPositiveButton(textPositiveButton,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Context context = getApplicationContext();
                                String fileType;
                                String databaseFileName;
                                String sourceFile;

                                // backup old database only for history
                                fileType = "db";
                                String packageName = context.getPackageName();
                                sourceFile = "//data//" + packageName + "//databases//" +
                                        databaseName;
                                databaseFileName = "old_" + databaseName;
                                My_Functions.ExportFileToExternalStorage(context, sourceFile, subFolderName,
                                        databaseFileName, fileType);
                                // now, copy the database file from the backup folder to App
                                sourceFile = "//data//" + packageName + "//databases//" +
                                        databaseName;
                                // Going by the call arguments, this imports databaseName from
                                // subFolderName onto the app's database path. The argument order
                                // differs from ExportFileToExternalStorage.
                                My_Functions.importFileFromExternalStorage(context, sourceFile,
                                        databaseName, subFolderName);
                                // My_Functions.tempo(3000) is called before displayAllScores reads
                                // the table again and refreshes the list and its count.
                                My_Functions.tempo(3000);
                                // refresh whole scores from Database
                                displayAllScores();
                            }
                        });
                AlertDialog openDialog = alertDialog.create();
                openDialog.show();
            }
        }
        // request permission
        else {
            // Same handling as in backupDatabase: a toast, then a permission request, and the user
            // must choose Restore again.
            Toast.makeText(getApplicationContext(), "Permission missing for RestoreDatabase",
                    Toast.LENGTH_LONG).show();
            requestStoragePermission();
        }
    }

    /**
     * Request storage permissions, showing a rationale dialog first when needed
     */
    private void requestStoragePermission() {
        // Both storage permissions are requested together in this order, so in the result READ is
        // entry 0 and WRITE is entry 1.
        final String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The rationale check looks only at WRITE_EXTERNAL_STORAGE. When it returns true, an
        // explanation dialog comes first, and its Ok button makes the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this).setTitle("Permission necessary")
                    .setMessage(
                            "This permission is necessary to store DataBase into 'External Storage'")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //re-request
                            ActivityCompat.requestPermissions(ScoresActivity.this,
                                    permissions, STORAGE_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            // When no explanation is needed, the system permission dialog is requested directly.
            ActivityCompat.requestPermissions(this, permissions, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * in onRequestPermissionsResult , requestCode is from int STORAGE_PERMISSION_CODE. Check grantResults length is greater than 0 and the first grantResults item is equal to PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // permissionOk depends only on grantResults[0], the READ_EXTERNAL_STORAGE entry. An
            // empty array, which happens when the request is interrupted, counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < grantResults.length; i++) {
                    builder.append(permissions[i] + " = ");
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        builder.append("PERMISSION_DENIED");
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        builder.append("PERMISSION_GRANTED");
                    } else {
                        builder.append("UNKNOWN");
                    }
                    builder.append("\n");
                }
                builder.toString();
                // From here on, backup and restore can go past their permission check without
                // asking again.
                permissionOk = true;
                Toast.makeText(this, "Thanks for granting", Toast.LENGTH_LONG).show();
            } else {
                // permissionOk is left unchanged, so an earlier true value stays true.
                Toast.makeText(this, "WRITE_EXTERNAL_STORAGE = PERMISSION_NON_GRANTED",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Func for check platform is Android 6 +
     * if yes, check permission WRITE_EXTERNAL_STORAGE is granted or not.
     */
    public void storagePermission() {
        // Check if platform is 6 or higher than 6
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted
                permissionOk = true;
            } else {
                // The request finishes later. Until onRequestPermissionsResult runs, permissionOk
                // stays false.
                requestStoragePermission();
            }
        } else {
            permissionOk = true;
        }
    }

    /**
     * Adjust Linear Layout from top, bottom, left and right margins
     */
    private void ajustLinearLayoutMargins() {
        // Each margin is read as a string with "0" as the default and parsed into pixels, since
        // setMargins takes pixel values. A stored "12" gives a 12 px margin. Text that is not an
        // integer makes parseInt throw.
        topMargin = SharedData.getString(TOP_MARGIN, "0");
        topMarginValue = Integer.parseInt(topMargin);
        bottomMargin = SharedData.getString(BOTTOM_MARGIN, "0");
        bottomMarginValue = Integer.parseInt(bottomMargin);
        leftMargin = SharedData.getString(LEFT_MARGIN, "0");
        leftMarginValue = Integer.parseInt(leftMargin);
        rightMargin = SharedData.getString(RIGHT_MARGIN, "0");
        rightMarginValue = Integer.parseInt(rightMargin);
        // The cast needs the parent of mainLinearLayout to give it margin-based layout params.
        ViewGroup.MarginLayoutParams mlp =
                (ViewGroup.MarginLayoutParams) mainLinearLayout.getLayoutParams();
        mlp.setMargins(leftMarginValue, topMarginValue, rightMarginValue, bottomMarginValue);
        // setLayoutParams is called again so the new margins take effect in the next layout pass.
        mainLinearLayout.setLayoutParams(mlp);
    }

    /**
     * Set Full Screen
     */
    private void setFullScreen() {
        View v = this.getWindow().getDecorView();
        // Sticky immersive mode hides both the status bar and the navigation bar, and the layout
        // flags keep the content laid out as if they were gone. It is applied again after the
        // keyboard is hidden.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * hide Kbd
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the clicked view; flag 0 means no
        // extra hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads LAYOUT_ROTATION (default false) and turns the main layout by 180 degrees, or sets 0 so
     * it is shown upright.
     */
    private void setRotation() {
        layoutRotation = SharedData.getBoolean(LAYOUT_ROTATION, false);
        LinearLayout myLayout = findViewById(R.id.mainLinearLayout);
        if (layoutRotation) {
            myLayout.setRotation(180);
        } else {
            myLayout.setRotation(0);
        }
    }

    /**
     * Sizes the layout to the full display in pixels using FrameLayout params, rotates it 180
     * degrees and sets both translations back to 0.
     */
    private void rotateLayout(LinearLayout myLayout) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                displayMetrics.widthPixels, displayMetrics.heightPixels);
        myLayout.setLayoutParams(layoutParams);
        myLayout.setRotation(180);
        myLayout.setTranslationX(0);
        myLayout.setTranslationY(0);
    }
}
