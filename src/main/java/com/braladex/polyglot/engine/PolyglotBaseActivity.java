/*
 * Drives a sentence-building drill: the user sees a native-language prompt and assembles the
 * Spanish sentence by tapping words in two grids or by speaking it, and the answer is then
 * compared word by word with the expected sentence. Subclasses supply content through loadContent,
 * initSession, showPrompt and showWordChoices, and set each sentence through setPhrase. Progress
 * is a state machine of currentStep plus currentSubstep, with stacks of prior steps, chosen words
 * and replaced word groups so goBack can undo one tap. Each handler changes this state and then
 * calls refreshView, which rebuilds the screen from it. onSaveInstanceState and restoreState
 * round-trip the same fields.
 */
package com.braladex.polyglot.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braladex.app.speech.Speaker;
import com.braladex.app.speech.VoiceInput;
import com.braladex.polyglot.diff.Delta;
import com.braladex.polyglot.diff.Diff;
import com.braladex.polyglot.diff.WordComparer;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Sentence;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;
import com.b.a.resources.AttrIds;
import com.b.a.resources.DimenIds;
import com.shared.base.resources.DrawableIds;
import com.b.a.resources.LayoutIds;
import com.b.a.resources.MiscIds;
import com.b.a.resources.StringIds;
import com.b.a.resources.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;

/**
 * Базовая активность упражнения: составление фразы по словам или голосом и ее проверка
 */
public abstract class PolyglotBaseActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Chooses how the word grids are filled: ByWord leaves them to the subclass's showWordChoices,
     * and ByWordWithGroups fills both grids from the per-word option groups built in setPhrase.
     */
    public enum TestMethod {
        ByWord,
        ByWordWithGroups
    }

    /**
     * Static and resolved from the theme in each onCreate, so all instances share the last value;
     * refreshView resets the prompt and answer colours to it, and the wrong-answer branch dims it.
     */
    private static int textColor;
    private View mainLayout;
    private TextView nativeText;
    private EditText foreignText;
    private ImageView foreignImage;
    private Drawable micDrawable;
    private Drawable backspaceDrawable;
    private Drawable volumeDrawable;
    private TextView rightText;
    private TextView okText;
    private TextView hintText;
    /**
     * Praise lines loaded from a resource array; one is picked at random for each correct answer,
     * so the array must not be empty.
     */
    private String[] okStrings;
    /**
     * Background resource ids resolved from theme attributes: the edit background while composing,
     * good after a correct check, bad after a wrong one.
     */
    private int editBackground;
    private int goodBackground;
    private int badBackground;
    private GridView wordGrid1;
    private GridView wordGrid2;
    private GridView statGrid;
    private CellAdapter statAdapter;
    /**
     * Height and spacing in pixels for the statistics cells, read from dimensions in onCreate and
     * clamped there.
     */
    private int gridItemHeight;
    private int gridSpacing;
    /**
     * Per-cell states for the statistics grid, set by subclasses through setStatistic; null hides
     * the grid.
     */
    private byte[] statistic;
    /**
     * Exit prompt text read by confirmExit.
     */
    protected String closeQuestion;

    /**
     * Expected sentence split into words; its size bounds the word steps, since step ordinals
     * above it mean Check.
     */
    private ArrayList sentenceStrings;
    /**
     * One option array per expected word, index i for word i, built only when setPhrase gets a
     * group table.
     */
    private ArrayList sentenceStringGroups;
    /**
     * Stack of the group arrays that grouped taps replaced, pushed together with positionHistory
     * and popped by goBack.
     */
    private ArrayList sentenceStringGroupsHistory = new ArrayList();
    /**
     * Options currently shown in the first and second grid; null hides that grid.
     */
    private String[] wordGroup1;
    private String[] wordGroup2;
    /**
     * Stack recording which grid each grouped tap came from: 0 for the first grid and 1 for the
     * second.
     */
    private ArrayList positionHistory = new ArrayList();

    private Hashtable wordGroupsTable = new Hashtable();

    /**
     * These flags are static, so a setting applies to every instance of every subclass.
     */
    protected static boolean autoCheck = true;
    protected static boolean autoAdvance = true;
    protected static boolean speakWords = false;
    protected static boolean speakSentences = false;
    /**
     * Shared generator for praise lines, option windows and random elements; restart reseeds it
     * from the clock.
     */
    protected static Random random = new Random();
    /**
     * Task text shown above the answer; checkAnswer replaces it with an error message when
     * comparing throws.
     */
    protected String nativeVerificationText;
    /**
     * Expected Spanish sentence built with the current form; it is compared against, spoken, and
     * used as the web search query.
     */
    protected String foreignVerificationText;
    /**
     * Words tapped so far, or the single recognised phrase, in entry order; the last entry is what
     * goBack removes.
     */
    private ArrayList foreignWords = new ArrayList();
    private ArrayList steps = new ArrayList(); // номера шагов, с которых выполнялись переходы, - для шага назад
    /**
     * Word lists for the two highlighted lines after a wrong answer; a null user report means the
     * answer could not be compared.
     */
    private ArrayList userAnswerErrorReport;
    private ArrayList correctAnswerErrorReport;

    /**
     * Static and saved as a Parcelable with the instance state.
     */
    protected static Verb currentVerb;
    protected NextStep currentStep;
    /**
     * Only meaningful on Check: 0 means composed but unchecked, 1 correct (setStepCorrect), and 2
     * wrong (setStepWrong).
     */
    int currentSubstep;
    protected Sentence.Form currentForm = Sentence.Form.Positive;
    protected Time currentTime = Time.Present;
    protected TestMethod testMethod = TestMethod.ByWord;

    /**
     * Static caches for subclasses, cleared in onDestroy so they do not outlive the activity.
     */
    protected static ArrayList cachedWords;
    protected static ArrayList cachedSentences;

    /**
     * Событие при нажатии на поле ввода или значок рядом с ним
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // A finished check (substep 1 or 2) starts a new phrase. On Step1 the tap opens voice
            // input. Anywhere else, including an unchecked Check, the tap goes to goBack, which
            // removes the last word.
            if ((currentStep == NextStep.Check)&&(currentSubstep != 0)){
                // проверка уже выполнена - переходим к новой фразе
                restart();
                refreshView();
            }else{
                if (currentStep == NextStep.Step1) {
                    // переход на шаг голосового ввода фразы
                    startVoiceInput();
                } else {
                    // переходим на предыдущий шаг
                    goBack();
                    refreshView();
                }
            }
        }
    };

    /**
     * Событие при нажатии на одну из строк подсказок с отдельными словами
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The grid's adapter holds the option strings, so the clicked item is the word itself.
        String word = (String)parent.getItemAtPosition(position);
        foreignWords.add(word);
        // озвучиваем выбранное слово
        if (speakWords){
            Speaker.getInstance().enqueue(word, null);
        }
        // History is pushed before the grid's group is replaced, so goBack can restore it. The
        // next group index is the step ordinal plus one, read before currentStep changes. For
        // example, with three groups, ordinal 1 loads index 2, while ordinal 2 gives index 3,
        // which is out of range, so the grid gets null and hides.
        if (testMethod == TestMethod.ByWordWithGroups) {
            if (parent.equals(wordGrid1)){
                positionHistory.add(0);
                sentenceStringGroupsHistory.add(wordGroup1);
                int i = (currentStep.ordinal() + 1);
                wordGroup1 = i < sentenceStringGroups.size() ? (String[])sentenceStringGroups.get(i) : null;
            }else{
                positionHistory.add(1);
                sentenceStringGroupsHistory.add(wordGroup2);
                int i = (currentStep.ordinal() + 1);
                wordGroup2 = i < sentenceStringGroups.size() ? (String[])sentenceStringGroups.get(i) : null;
            }
        }
        // переходим на шаг, заданный сеткой; на шаге Check проверка выполняется сразу только при включенной автопроверке
        steps.add(currentStep.ordinal());
        // The target step comes from the tag that setupGrid put on the grid, so the grid decides
        // whether this tap finishes the phrase.
        currentStep = (NextStep) parent.getTag();
        if (currentStep == NextStep.Check) {
            if (autoCheck) {
                checkAnswer();
            }else{
                currentSubstep = 0; // фраза набрана, но еще не проверена
                refreshView();
            }
        }else{
            refreshView();
        }
    }

    /**
     * Отложенный переход к следующей фразе после верного ответа
     */
    private Runnable delayedCheck = new Runnable(){
        @Override
        public void run() {
            // Posted on foreignText or handed to the speaker; restart and onSaveInstanceState
            // remove it from foreignText's queue.
            restart();
            refreshView();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only results for this request code with RESULT_OK are handled, and an empty list of
        // alternatives leaves the state unchanged; otherwise matchSpokenAnswer reduces the
        // alternatives to one phrase.
        if ((requestCode == 30464) && (resultCode == RESULT_OK)) {
            ArrayList speechResults = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (speechResults.size() > 0) {
                String phrase = matchSpokenAnswer(speechResults);
                // The whole phrase becomes a single foreignWords entry, so one goBack removes it
                // entirely.
                foreignWords.add(phrase);
                steps.add(currentStep.ordinal());
                // Jumps straight to Check with substep 0, so the recognised text is shown for the
                // user to accept or cancel instead of being judged at once.
                currentStep = NextStep.Check;
                currentSubstep = 0;
                // autoCheck is put back right after refreshView, so the static setting is
                // unchanged for later taps.
                boolean autoCheckSave = autoCheck;
                autoCheck = false; // на время показа распознанной фразы автопроверка отключается
                refreshView();
                autoCheck = autoCheckSave;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With no steps taken, Back asks to leave. Otherwise a finished check starts a new phrase,
        // and any other state undoes the last word.
        if (steps.size() == 0) {
            confirmExit();
        }else{
            if ((currentStep == NextStep.Check) && (currentSubstep != 0)) {
                restart();
                refreshView();
            } else {
                goBack();
                refreshView();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // State is restored before super.onCreate and before any view is found, so restoreState
        // only fills fields; drawing happens later in onRestoreInstanceState and onResume.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        Resources resources = getResources();
        TypedValue typedValue = new TypedValue();
        // Each theme attribute is resolved to its resource id. The text colour is read from that
        // id, while the backgrounds are kept as ids for setBackgroundResource.
        getTheme().resolveAttribute(AttrIds.braladexEditTextColor, typedValue, true);
        textColor = resources.getColor(typedValue.resourceId);

        typedValue = new TypedValue();
        getTheme().resolveAttribute(AttrIds.braladexEditTextBackground, typedValue, true);
        editBackground = typedValue.resourceId;

        typedValue = new TypedValue();
        getTheme().resolveAttribute(AttrIds.braladexEditTextGoodBackground, typedValue, true);
        goodBackground = typedValue.resourceId;

        typedValue = new TypedValue();
        getTheme().resolveAttribute(AttrIds.braladexEditTextBadBackground, typedValue, true);
        badBackground = typedValue.resourceId;

        closeQuestion = getString(StringIds.close_program_question);
        okStrings = resources.getStringArray(MiscIds.okStrings);

        setContentView(LayoutIds.main);

        // Taps on free screen areas: after a check they start a new phrase, and on Step1 they open
        // voice input. Otherwise they replay the expected sentence only when sentence speech is
        // on, and do nothing when it is off.
        mainLayout = findViewById(ViewIds.mainLayout);
        // нажатия на неактивных участках главной Activity, включая нижнюю зону со статистикой
        mainLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if ((currentStep == NextStep.Check)&&(currentSubstep != 0)){
                    // проверка уже выполнена - переходим к новой фразе
                    restart();
                    refreshView();
                }else{
                    if (currentStep == NextStep.Step1) {
                        startVoiceInput();
                    } else {
                        if ((currentStep == NextStep.Check) & (!speakSentences)){
                            return;
                        }
                        if (speakSentences) {
                            Speaker.getInstance().enqueue(foreignVerificationText, null);
                        }
                    }
                }
            }
        });
        // Starts unclickable; refreshView enables free-area taps only in Check states.
        mainLayout.setClickable(false);

        nativeText = (TextView)findViewById(ViewIds.nativeText);
        nativeText.setTextColor(textColor);
        foreignText = (EditText)findViewById(ViewIds.foreignText);
        foreignText.setTextColor(textColor);
        foreignImage = (ImageView)findViewById(ViewIds.foreignTextImage);
        // With no key listener and no cursor the field only displays text, and taps reach
        // clickListener.
        foreignText.setKeyListener(null);
        foreignText.setCursorVisible(false);
        foreignText.setOnClickListener(clickListener);
        foreignImage.setOnClickListener(clickListener);

        micDrawable = getResources().getDrawable(DrawableIds.device_access_mic);
        // SRC_IN keeps the icon's shape and replaces its colour with grey; the other two icons get
        // alpha 192 of 255.
        micDrawable.setColorFilter(0xff999999, PorterDuff.Mode.SRC_IN);
        backspaceDrawable = getResources().getDrawable(DrawableIds.content_backspace);
        backspaceDrawable.setAlpha(192);
        volumeDrawable = getResources().getDrawable(DrawableIds.device_access_volume_on);
        volumeDrawable.setAlpha(192);

        rightText = (TextView)findViewById(ViewIds.rightText);
        okText = (TextView)findViewById(ViewIds.okText);
        hintText = (TextView)findViewById(ViewIds.hintText);
        wordGrid1 = (GridView)findViewById(ViewIds.wordsGrid1);
        wordGrid1.setOnItemClickListener(this);
        wordGrid2 = (GridView)findViewById(ViewIds.wordsGrid2);
        wordGrid2.setOnItemClickListener(this);

        gridItemHeight = resources.getDimensionPixelSize(DimenIds.stat_grid_item_height);
        // Clamped to at least 2 px height and 1 px spacing, so cells stay visible when the
        // dimension resolves to zero or one pixel.
        if (gridItemHeight < 2) gridItemHeight = 2;
        gridSpacing = resources.getDimensionPixelSize(DimenIds.stat_grid_item_spacing);
        if (gridSpacing < 1) gridSpacing = 1;
        statGrid = (GridView)findViewById(ViewIds.statGrid);
        statAdapter = new CellAdapter(this, gridItemHeight);
        statGrid.setAdapter(statAdapter);
        statGrid.setVerticalSpacing(gridSpacing);
        statGrid.setHorizontalSpacing(gridSpacing);
        // 20 columns in portrait and 50 otherwise. Column width is the grid width divided by the
        // count, minus one spacing; for example, 400 px over 20 columns with 2 px spacing gives 18
        // px.
        int columns = (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) ? 20 : 50;
        statGrid.setNumColumns(columns);
        statGrid.setColumnWidth(statGrid.getWidth()/columns - gridSpacing);

        // Content is loaded before restart, so initSession runs after loadContent.
        loadContent();

        if (savedInstanceState == null){
            restart();
        }else{
            // onSaveInstanceState removed delayedCheck, so a correct answer saved while waiting
            // would stay on screen; the next phrase starts here instead.
            if ((currentStep == NextStep.Check)&&(autoAdvance)&&(currentSubstep == 1)){ // отложенный переход был отменен при сохранении состояния - начинаем следующую фразу
                restart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared speaker and drops the static caches.
        Speaker.getInstance().release();
        cachedSentences = null;
        cachedWords = null;
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Views exist by now, so the restored fields can be drawn.
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
        // The speaker is bound only when some speech is on, and its locale is set before
        // setActivity.
        if ((speakWords)||(speakSentences)){
            Speaker.speechLocale = new Locale("es");
            Speaker.getInstance().setActivity(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try{
            // Cancels the pending move to the next phrase; onCreate restarts instead when it finds
            // a correct answer that was waiting to auto-advance.
            foreignText.removeCallbacks(delayedCheck);
            super.onSaveInstanceState(outState);
            // Enums are stored by ordinal and read back by indexing values(), so reordering a
            // constant changes what restores. An exception is printed, and every key after it is
            // skipped.
            outState.putStringArrayList("foreignWords", foreignWords);
            outState.putIntegerArrayList("steps", steps);
            outState.putString("nativeVerificationText", nativeVerificationText);
            outState.putString("foreignVerificationText", foreignVerificationText);
            outState.putInt("currentStep", currentStep.ordinal());
            outState.putInt("currentSubstep", currentSubstep);
            outState.putStringArrayList("sentenceStrings", sentenceStrings);
            outState.putInt("currentForm", currentForm.ordinal());
            outState.putInt("currentTime", currentTime.ordinal());
            outState.putParcelable("currentVerb", currentVerb);
            outState.putInt("testMethod", testMethod.ordinal());
            outState.putParcelableArrayList("userAnswerErrorReport", userAnswerErrorReport);
            outState.putParcelableArrayList("correctAnswerErrorReport", correctAnswerErrorReport);

            // The group lists hold String arrays, so they go through putSerializable rather than a
            // typed list method.
            outState.putSerializable("sentenceStringGroups", sentenceStringGroups);
            outState.putSerializable("sentenceStringGroupsHistory", sentenceStringGroupsHistory);
            outState.putStringArray("wordGroup1", wordGroup1);
            outState.putStringArray("wordGroup2", wordGroup2);
            outState.putIntegerArrayList("positionHistory", positionHistory);

            outState.putByteArray("statistic", statistic);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        try{
            // The lists come back as new objects that replace the initial empty ones; a key absent
            // from the bundle yields null.
            foreignWords = savedInstanceState.getStringArrayList("foreignWords");
            steps = savedInstanceState.getIntegerArrayList("steps");
            nativeVerificationText = savedInstanceState.getString("nativeVerificationText");
            foreignVerificationText = savedInstanceState.getString("foreignVerificationText");
            // A missing int key reads as 0, which maps to the first constant of the enum. An
            // exception stops the restore at that key, and later fields keep their defaults.
            currentStep = NextStep.values()[savedInstanceState.getInt("currentStep")];
            currentSubstep = savedInstanceState.getInt("currentSubstep");
            sentenceStrings = savedInstanceState.getStringArrayList("sentenceStrings");
            currentForm = Sentence.Form.values()[savedInstanceState.getInt("currentForm")];
            currentTime = Time.values()[savedInstanceState.getInt("currentTime")];
            currentVerb = savedInstanceState.getParcelable("currentVerb");
            testMethod = TestMethod.values()[savedInstanceState.getInt("testMethod")];
            userAnswerErrorReport = savedInstanceState.getParcelableArrayList("userAnswerErrorReport");
            correctAnswerErrorReport = savedInstanceState.getParcelableArrayList("correctAnswerErrorReport");

            sentenceStringGroups = (ArrayList)savedInstanceState.getSerializable("sentenceStringGroups");
            sentenceStringGroupsHistory = (ArrayList)savedInstanceState.getSerializable("sentenceStringGroupsHistory");
            wordGroup1 = savedInstanceState.getStringArray("wordGroup1");
            wordGroup2 = savedInstanceState.getStringArray("wordGroup2");
            positionHistory = savedInstanceState.getIntegerArrayList("positionHistory");

            statistic = savedInstanceState.getByteArray("statistic");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Запуск голосового ввода фразы
     */
    final void startVoiceInput() {
        // isSpeechEnabled returns false in this class, so voice input starts only in subclasses
        // that override it.
        if (isSpeechEnabled()) {
            VoiceInput.language = "es-ES";
            VoiceInput.startVoiceInput(this, 10);
        }
    }

    protected void confirmExit() {
        new AlertDialog.Builder(this)
                .setTitle(getString(StringIds.exit)) ///Выход.
                .setMessage(closeQuestion) ///Закрыть программу?
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(StringIds.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Calls Activity.onBackPressed directly; this class's override would only
                        // show the dialog again while no steps exist.
                        PolyglotBaseActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(getString(StringIds.no), null)
                .show();
    }

    /**
     * Обновление интерфейса: задание состояния кнопок и полосы подсказок с символами
     */
    final void refreshView(){

        // Draws only from fields, so any handler that changes the step, substep or word lists must
        // call this afterwards.
        updateStatGrid();

        // first, reset states to clean
        okText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);

        // Before Check this is the words joined so far; at Check it is the built sentence. The
        // wrong-answer branch then overwrites it with highlighted words.
        foreignText.setText(currentSentenceText());

        nativeText.setText(nativeVerificationText);
        nativeText.setTextColor(textColor);

        // second, apply new UI style

        switch (currentStep) {
            case Check:
                wordGrid1.setVisibility(View.INVISIBLE);
                wordGrid2.setVisibility(View.INVISIBLE);
                switch (currentSubstep) {
                    case 0:
                        // Substep 0: the phrase is complete but unchecked. Free-area taps are
                        // enabled, and tapping the field removes the last word through goBack.
                        mainLayout.setClickable(true);
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText(getString(StringIds.screen_hint_cancel));
                        break;
                    case 1:
                        foreignText.setTextColor(0xFF009900);
                        foreignText.setBackgroundResource(goodBackground);
                        // A new praise line is drawn on each redraw of this state.
                        int index = random.nextInt(okStrings.length);
                        okText.setText(okStrings[index]);
                        okText.setVisibility(View.VISIBLE);
                        // With auto-advance, the screen stays unclickable until delayedCheck runs.
                        if (autoAdvance){
                            // ждем отложенного перехода к следующей фразе
                            mainLayout.setClickable(false);
                        }else{
                            mainLayout.setClickable(true);
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setText(getString(StringIds.screen_hint_next));
                        }
                        break;
                    case 2:
                        // ANDing with 0x5FFFFFFF keeps the RGB part and caps alpha at 0x5F. For
                        // example, opaque 0xFF333333 becomes 0x5F333333, about 37% opacity.
                        nativeText.setTextColor(textColor & 0x5FFFFFFF); // приглушаем текст задания
                        rightText.setVisibility(View.VISIBLE);
                        foreignText.setBackgroundResource(badBackground);
                        showErrorHighlights();
                        mainLayout.setClickable(true);
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText(getString(StringIds.screen_hint_next));
                        break;
                }
                break;
            default:
                // пока фраза набирается, нажатия на свободные участки экрана не обрабатываются
                foreignText.setTextColor(textColor);
                foreignText.setBackgroundResource(editBackground);
                mainLayout.setClickable(false);
                break;
        }

        // ByWord hands the grids to the subclass; grouped mode fills them from wordGroup1 and
        // wordGroup2.
        if (testMethod == TestMethod.ByWord){
            showWordChoices();
        }else if (testMethod == TestMethod.ByWordWithGroups) {
            updateWordGrids();
        }

        updateForeignIcon();

        // Called last, so the subclass prompt sees the final step and substep.
        prepareNextStep();
    }

    /**
     * Показывает сетку статистики, если она задана
     */
    private void updateStatGrid() {
        // The adapter gets the array, and both invalidate calls force the visible cells to redraw.
        if (statistic != null) {
            statGrid.setVisibility(View.VISIBLE);
            statAdapter.setCellStates(statistic);
            statGrid.invalidateViews();
            statGrid.invalidate();
        }else {
            statGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Выбор значка справа от поля ввода: микрофон, удаление слова или озвучивание
     */
    private void updateForeignIcon() {
        Drawable d = null;
        // Unchecked Check gets backspace; a finished check gets the speaker icon when sentence
        // speech is on and no icon otherwise. Step1 gets the microphone, and other word steps get
        // backspace.
        if (currentStep == NextStep.Check)
        {
            if (currentSubstep == 0) {
                d = backspaceDrawable;
            }else{
                if (speakSentences){
                    d = volumeDrawable;
                }
            }
        }else{
            if (currentStep == NextStep.Step1) {
                d = micDrawable;
            }else{
                d = backspaceDrawable;
            }
        }
        int padding = (int) getResources().getDimension(DimenIds.edit_padding);

        // Right padding widens to leave room for the icon; with no icon, all four sides get the
        // plain padding.
        int rightPadding = d == null
                ? padding
                : (int) getResources().getDimension(DimenIds.edit_padding_for_image);
        foreignImage.setImageDrawable(d);

        foreignText.setPadding(padding, padding, rightPadding, padding);
    }

    private void goBack(){
        // Nothing can be undone with an empty step stack.
        if (steps.size() == 0)
            return;
        if ((currentStep == NextStep.Check)&&(currentSubstep != 0)) // проверка уже выполнена - шаг назад невозможен
            return;
        // Pops the step and the last word together. Each tap or voice result adds one entry to
        // both steps and foreignWords, so the two lists stay the same length.
        currentStep = NextStep.values()[((Integer)steps.remove(steps.size() - 1)).intValue()];
        foreignWords.remove(foreignWords.size() - 1);
        // Grouped taps also pushed a grid position and the replaced group; popping both puts the
        // old options back into the grid that was tapped.
        if (testMethod == TestMethod.ByWordWithGroups) {
            if (!positionHistory.isEmpty()){
                int position = ((Integer)positionHistory.remove(positionHistory.size() - 1)).intValue();
                // раз в истории есть элемент, значит пользователь нажимал кнопку, и была установлена группа слов
                String[] savedGroup = (String[])sentenceStringGroupsHistory.remove(sentenceStringGroupsHistory.size() - 1);
                if (position == 0) {
                    wordGroup1 = savedGroup;
                }else{
                    wordGroup2 = savedGroup;
                }
            }

        }
    }

    private void restart(){
        // A new phrase cancels the pending move to the next one after a right answer.
        foreignText.removeCallbacks(delayedCheck);
        positionHistory.clear();
        steps.clear();
        foreignWords.clear();
        foreignText.setText(null);
        currentStep = NextStep.Step1;
        // Reset to ByWord before initSession, so only a phrase set with a group table switches the
        // session to grouped mode.
        testMethod = TestMethod.ByWord;
        // Reseeds the shared generator from the clock for each new phrase.
        random = new Random(System.currentTimeMillis());
        initSession();
        // Grouped mode reads get(1), so it needs at least two groups; the two grids start with the
        // options for the first two words.
        if (testMethod == TestMethod.ByWordWithGroups){
            wordGroup1 = (String[])sentenceStringGroups.get(0);
            wordGroup2 = (String[])sentenceStringGroups.get(1);
        }
    }

    /**
     * Показ подсказки для следующего шага, пока фраза не проверена или при ошибке
     */
    private void prepareNextStep() {
        // Prompts appear during word steps and after a wrong answer, but not while a composed
        // phrase waits or after a correct answer.
        if ((currentStep != NextStep.Check)||(currentSubstep == 2)){
            showPrompt();
        }
    }

    protected abstract void showPrompt();

    protected abstract void showWordChoices();

    protected abstract void loadContent();

    protected abstract void initSession();

    /**
     * The default false keeps startVoiceInput inert; subclasses turn speech on by overriding.
     */
    protected boolean isSpeechEnabled() {
        return false;
    }

    protected Lang getLocaleLang() {
        // Only a locale string equal to ru selects Russian; any other value falls back to English.
        return "ru".equals(getString(StringIds.locale)) ? Lang.Rus : Lang.Eng;
    }

    protected Verb findVerb(ArrayList verbs, String infinitive) {
        // Linear, case-insensitive match on the infinitive; returns the first match or null, and
        // every element is cast to Verb.
        for (Object verb : verbs) {
            if (infinitive.equalsIgnoreCase(((Verb) verb).infinitive)) {
                return (Verb) verb;
            }
        }
        return null;
    }

    /**
     * Задание новой фразы; при заданной таблице групп слов выбор слов идет по группам
     */
    protected void setPhrase(TextRepository phrase, Hashtable wordGroups) {
        try {
            // An empty localized prompt makes charAt(-1) throw; every exception here leaves
            // through rethrow unchanged.
            nativeVerificationText = phrase.getLocalized(getLocaleLang());
            // A trailing question mark in the native text gives Question, and anything else gives
            // Positive. The form then shapes the expected sentence and how answers end.
            currentForm = nativeVerificationText.charAt(nativeVerificationText.length() - 1) == '?'
                    ? Sentence.Form.Question : Sentence.Form.Positive;
            sentenceStrings = new SentenceSplitter().split(phrase.getLocalized(Lang.Spa));
            foreignVerificationText = new Sentence().addWords(sentenceStrings).build(currentForm);
            if (wordGroups != null) {
                testMethod = TestMethod.ByWordWithGroups;
                sentenceStringGroups = new ArrayList();
                Locale locale = new Locale("es", "ES");
                // Each expected word, lower-cased with the Spanish locale, must be a key of the
                // table; a missing key aborts the phrase with an exception.
                for (int i = 0; i < sentenceStrings.size(); i++) {
                    String word = (String) sentenceStrings.get(i);
                    String[] group = (String[]) wordGroups.get(word.toLowerCase(locale));
                    if (group == null) {
                        throw new Exception("The key '" + word + "' is not found");
                    }
                    // Arrays.asList is backed by the array, so this shuffles the stored group in
                    // place before a window of up to four options is taken.
                    Collections.shuffle(Arrays.asList(group));
                    String[] options = pickWordOptions(group, word, 4);
                    sentenceStringGroups.add(options);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected void setStepCorrect() {
        // Substep 1 is read by refreshView, updateForeignIcon and onCreate as a correct, finished
        // check.
        currentSubstep = 1;
    }

    protected void setStepWrong() {
        // Substep 2 makes refreshView show the highlights, the expected line and the prompt.
        currentSubstep = 2;
    }

    /**
     * Переход к следующему шагу: на шаге Check набранная фраза проверяется, на остальных шагах
     * сетки переходят к следующему слову, а после последнего слова к проверке
     */
    final void doNextStep() {
        if (currentStep == NextStep.Check) {
            checkAnswer();
        }else{
            currentStep = currentStep.NextValue();
            // For example, with three words, an ordinal of 4 becomes Check.
            if (currentStep.ordinal() > sentenceStrings.size()) {
                currentStep = NextStep.Check;
            }
        }
    }

    /**
     * Ответ засчитывается неверным: под набранной фразой показывается правильная
     */
    final void checkFail() {
        // Builds both reports with no diff marks, so showErrorHighlights prints the user's words
        // and the expected words uncoloured.
        userAnswerErrorReport = new ArrayList();
        for (Object w : foreignWords) {
            userAnswerErrorReport.add(new ErrorReportWord((String)w));
        }
        correctAnswerErrorReport = new ArrayList();
        for (Object w : sentenceStrings) {
            correctAnswerErrorReport.add(new ErrorReportWord((String)w));
        }
        setStepWrong();
    }

    /**
     * Веб-поиск правильной фразы для ее проверки
     */
    final void openCurrentVerificationURL() {
        // Sends the system web search action with the expected sentence as the query;
        // startActivity throws if no app handles it.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, foreignVerificationText);
        startActivity(intent);
    }

    /**
     * @return текст фразы, как она прочитана пользователем
     */
    protected String currentSentenceText(){
        // Only the Check step uses build with the answer form, which is the text compared and
        // shown for checking. Earlier steps use toString.
        Sentence sentence = new Sentence();
        sentence.addWords(this.foreignWords);
        if (currentStep == NextStep.Check){
            return sentence.build(this.currentForm);
        }else{
            return sentence.toString();
        }
    }

    /**
     * Сравнение ответа пользователя с правильной фразой и подготовка отчета об ошибках
     */
    final void checkAnswer(){
        boolean passed = false;
        try {
            // Both texts are expanded to word lists by KeywordExpander before the diff, and an
            // empty delta list counts as a match.
            ArrayList userWords = new KeywordExpander().expand(currentSentenceText());
            ArrayList correctWords = new KeywordExpander().expand(foreignVerificationText);
            List diffs = Diff.diff(userWords, correctWords);
            passed = diffs.isEmpty();
            if (!passed){
                // Only the first word of each list is capitalised for display; an empty user list
                // makes set(0) throw, which lands in the catch below.
                userWords.set(0, capitalizeFirst((String)userWords.get(0)));
                correctWords.set(0, capitalizeFirst((String)correctWords.get(0)));
                userAnswerErrorReport = new ArrayList();
                for (Object w : userWords) {
                    userAnswerErrorReport.add(new ErrorReportWord((String)w));
                }
                correctAnswerErrorReport = new ArrayList();
                for (Object w : correctWords) {
                    correctAnswerErrorReport.add(new ErrorReportWord((String)w));
                }
                // Delta indices point into the expanded lists: DELETE marks user words, INSERT
                // marks expected words, and CHANGE marks both ranges. For example, a CHANGE with
                // userStart 1, userCount 1, correctStart 1 and correctCount 1 marks the second
                // word on both lines.
                for (Object o : diffs) {
                    Delta delta = (Delta) o;
                    Delta.TYPE t = delta.type;
                    if (Delta.TYPE.DELETE.equals(t)) {
                        for (int i = 0; i < delta.userCount; i++) {
                            ((ErrorReportWord) userAnswerErrorReport.get(delta.userStart + i)).changeType = t;
                        }
                    } else if (Delta.TYPE.CHANGE.equals(t)) {
                        for (int i = 0; i < delta.userCount; i++) {
                            ((ErrorReportWord) userAnswerErrorReport.get(delta.userStart + i)).changeType = t;
                        }
                        for (int i = 0; i < delta.correctCount; i++) {
                            ((ErrorReportWord) correctAnswerErrorReport.get(delta.correctStart + i)).changeType = t;
                        }
                    } else if (Delta.TYPE.INSERT.equals(t)) {
                        for (int i = 0; i < delta.correctCount; i++) {
                            ((ErrorReportWord) correctAnswerErrorReport.get(delta.correctStart + i)).changeType = t;
                        }
                    }
                }
            }
        }catch(Exception e){
            // The prompt becomes a fixed prefix plus the exception message, and the null report
            // tells showErrorHighlights to show the expected sentence with no word marks.
            nativeVerificationText = new StringBuilder().append("\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u0440\u0430\u0437\u0431\u043e\u0440\u0435 \u043e\u0442\u0432\u0435\u0442\u0430: ").append(e.getMessage()).toString();
            passed = false;
            userAnswerErrorReport = null; // there is no word report for this answer
        }

        if (passed)
        {
            setStepCorrect();
            refreshView();
            if (autoAdvance){
                // The expected sentence goes to the speaker with delayedCheck; when sentence
                // speech is off or enqueue returns false, delayedCheck is posted on a 1500 ms
                // timer instead.
                if (!speakSentences || !Speaker.getInstance().enqueue(foreignVerificationText, delayedCheck)){
                    foreignText.postDelayed(delayedCheck, 1500);
                }
            }else{
                if (speakSentences){
                    Speaker.getInstance().enqueue(foreignVerificationText, null);
                }
                refreshView();
            }
        }
        else
        {
            // Wrong answers do not auto-advance; the user taps to continue.
            setStepWrong();
            refreshView();
            if (speakSentences){
                Speaker.getInstance().enqueue(foreignVerificationText, null);
            }
        }
    }

    /**
     * Takes up to limit consecutive entries from a random offset and makes sure the correct word
     * is among them. With 10 entries and limit 4, the offset is 0 to 5 and entries offset to
     * offset+3 are copied; with 3 entries, the offset is 0 and all three are copied. A missing
     * correct word replaces a random slot, so the source must not be empty.
     */
    protected String[] pickWordOptions(String[] source, String correctWord, int limit) {
        boolean wordFound = false;
        int offset = source.length > limit ? random.nextInt(source.length - limit) : 0;
        int size = source.length < limit ? source.length : limit;
        String[] newGroup = new String[size];
        for (int i = 0; i < newGroup.length; i++) {
            newGroup[i] = source[offset + i];
            if (newGroup[i].equalsIgnoreCase(correctWord)) {
                wordFound = true;
            }
        }
        if (!wordFound) { // правильное слово могло не попасть в выборку
            newGroup[random.nextInt(newGroup.length)] = correctWord;
        }
        return newGroup;
    }

    private void updateWordGrids() {
        // Grids are filled only before Check. Each grid gets the step its taps lead to, computed
        // as in doNextStep, so the grid for the last word leads to Check.
        if (currentStep != NextStep.Check) {
            NextStep nextStep = currentStep.NextValue();
            if (nextStep.ordinal() > sentenceStrings.size()) {
                nextStep = NextStep.Check;
            }
            setupGrid(wordGrid1, nextStep, wordGroup1);
            setupGrid(wordGrid2, nextStep, wordGroup2);
        }
    }



    /**
     * Two columns by default.
     */
    private void setupGrid(GridView gridView, NextStep nextStep, String[] group) {
        setupGrid(gridView, nextStep, group, 2);
    }

    /**
     * Grid must exist, content can be null
     * @param gridView - grid view
     * @param nextStep - next step to be set when item is chosen
     * @param group - words for set into grid
     * @param columnCount - number of grid columns
     */
    private void setupGrid(GridView gridView, NextStep nextStep, String[] group, int columnCount) {
        if (group == null){
            gridView.setVisibility(View.INVISIBLE);
        }else{
            gridView.setVisibility(View.VISIBLE);
            // A fresh adapter is built on each call from the current group.
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, LayoutIds.word_grid_item, ViewIds.gridItemText, group);
            gridView.setNumColumns(columnCount);
            // The tag carries the step a tap moves to, which onItemClick reads back.
            gridView.setTag(nextStep);
            gridView.setAdapter(arrayAdapter);

            gridView.invalidateViews();
            gridView.invalidate();
        }
    }

    private void showErrorHighlights() {
        if (userAnswerErrorReport == null) {
            // The answer could not be compared: it stays as typed, with the right sentence below.
            rightText.setText(foreignVerificationText);
            return;
        }
        // User words: removed ones are red and struck through, and changed ones are red. Each word
        // is followed by a space that finishSentence replaces.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < userAnswerErrorReport.size(); i++) {
            ErrorReportWord w = (ErrorReportWord) userAnswerErrorReport.get(i);
            int start = sb.length();
            sb.append(w.text);
            if (Delta.TYPE.DELETE.equals(w.changeType)) {
                sb.setSpan(new ForegroundColorSpan(0xFFCC0000), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StrikethroughSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (Delta.TYPE.CHANGE.equals(w.changeType)) {
                sb.setSpan(new ForegroundColorSpan(0xFFCC0000), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sb.append(' ');
        }
        finishSentence(sb);

        // Expected words: changed ones are green, and missing ones are green and underlined.
        SpannableStringBuilder sbc = new SpannableStringBuilder();
        for (int i = 0; i < correctAnswerErrorReport.size(); i++) {
            ErrorReportWord w = (ErrorReportWord) correctAnswerErrorReport.get(i);
            int start = sbc.length();
            sbc.append(w.text);
            if (Delta.TYPE.CHANGE.equals(w.changeType)) {
                sbc.setSpan(new ForegroundColorSpan(0xFF009900), start, sbc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (Delta.TYPE.INSERT.equals(w.changeType)) {
                sbc.setSpan(new ForegroundColorSpan(0xFF009900), start, sbc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbc.setSpan(new UnderlineSpan(), start, sbc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sbc.append(' ');
        }
        finishSentence(sbc);
        // Overwrites the plain text that refreshView put in the answer field.
        foreignText.setText(sb);
        rightText.setText(sbc);
    }

    /**
     * Replaces the trailing space left by the word loops. A question gets the escaped opening
     * character in front and '?' at the end, so 'tú comes ' becomes that character plus 'tú
     * comes?'; a statement ends with a full stop. The builder must not be empty.
     */
    private void finishSentence(SpannableStringBuilder sb) {
        if (currentForm == Sentence.Form.Question) {
            sb.insert(0, "\u00BF");
            sb.replace(sb.length() - 1, sb.length(), "?");
        }else{
            sb.replace(sb.length() - 1, sb.length(), ".");
        }
    }

    protected void openVerbHelp(Verb verb, Sentence.Form form, Time time, String callerFile) {
        // Form and time are sent as ordinals and the verb as an extra; fileName is added only when
        // a caller file is given.
        Intent i = new Intent(this, HelpVerb.class);
        i.putExtra("verbValue", verb);
        i.putExtra("verbForm", form.ordinal());
        i.putExtra("verbTime", time.ordinal());
        if (callerFile != null) {
            i.putExtra("fileName", callerFile);
        }
        startActivity(i);
    }

    protected void setStatistic(byte[] statistic){
        // Stored as given; it is drawn on the next refreshView and saved with the instance state.
        this.statistic = statistic;
    }

    private String capitalizeFirst(String word) {
        StringBuilder sb = new StringBuilder(word);
        // Empty strings are returned unchanged.
        if (sb.length() > 0){
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        }
        return sb.toString();
    }

    private String matchSpokenAnswer(ArrayList spokenAnswers) {
        try {
            // First pass: an alternative that WordComparer.sameSentence accepts as the expected
            // sentence is returned as it was recognised.
            for (int i = 0; i < spokenAnswers.size(); i++) {
                if (WordComparer.sameSentence((String)spokenAnswers.get(i), foreignVerificationText)) {
                    return (String) spokenAnswers.get(i);
                }
            }
            // Otherwise the sentence is rebuilt position by position. For each expected word i,
            // the first alternative whose word i matches is used; with no match, the first
            // alternative's word i is used if it has one.
            ArrayList correctWords = new KeywordExpander().expand(foreignVerificationText);
            Sentence newSentence = new Sentence();
            Vector spokenAnswerWords = new Vector();
            // One slot per alternative, filled with its expanded words the first time it is needed
            // and reused after that.
            spokenAnswerWords.setSize(spokenAnswers.size());
            for (int i = 0; i < correctWords.size(); i++) {
                boolean sameWordFound = false;
                for (int j = 0; j < spokenAnswers.size(); j++) {
                    // An alternative that fails to expand or compare is passed over for this
                    // position.
                    try {
                        ArrayList words = (ArrayList) spokenAnswerWords.get(j);
                        if (words == null) {
                            words = new KeywordExpander().expand((String) spokenAnswers.get(j));
                            spokenAnswerWords.set(j, words);
                        }
                        if (words.size() > i) {
                            if (WordComparer.sameWord((String) words.get(i), (String) correctWords.get(i))) {
                                sameWordFound = true;
                                // берем первый вариант распознавания, совпавший с правильным словом
                                newSentence.addWord((String) words.get(i));
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (!sameWordFound) {
                    // Relies on the first alternative having been expanded in the loop above; if
                    // it was not, this throws, and the outer catch returns the first alternative
                    // unchanged.
                    ArrayList firstResult = (ArrayList) spokenAnswerWords.get(0);
                    if (firstResult.size() > i) {
                        newSentence.addWord((String) firstResult.get(i));
                    }
                }
            }
            // Built with the current form, the same way the answer text is built at Check.
            return newSentence.build(currentForm);
        }catch(Exception e){
            return (String) spokenAnswers.get(0);
        }
    }

    /**
     * Uses the shared generator; an empty list makes nextInt throw.
     */
    protected static Object randomElement(ArrayList arrayList) {
        return arrayList.get(random.nextInt(arrayList.size()));
    }

    // пробрасывает проверяемое исключение без объявления его в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable leaves unchanged. At
        // the call site T is inferred as RuntimeException, so no throws clause is needed, and the
        // RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
