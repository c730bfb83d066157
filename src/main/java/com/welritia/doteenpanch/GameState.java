/*
 * Holds per-player counters, scores and flags in one lazily created object, alongside static flags
 * that are read without it. Its instance fields start at zero, false or null until other code
 * writes them.
 */
package com.welritia.doteenpanch;

import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.util.Locale;

public class GameState
{

    private static GameState instance;
    public int totalChips;
    public int level;
    public long lastPlayTime;
    public boolean hasPlayed;
    public int wins = 0;
    public int losses = 0;
    public int bigWins = 0;
    public int winStreak = 0;
    public int bestWin = 0;
    public Typeface typeface;
    public static boolean isLogging;

    /**
     * Creates the object on the first call and returns that same object every time after, so all
     * callers share these counters.
     */
    public static GameState getInstance()
    {
        if (instance == null) createInstance();
        return instance;
    }

    private static void createInstance()
    {
        if (instance == null) instance = new GameState();
    }
    private GameState()
    {
        new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
        DecimalFormat.getInstance(Locale.US);
    }

    public boolean isActive;
    public int score;
    public int nextTarget;
    public int tier;
    public int closeCount;
    public int gamesPlayed;
    public int completedGames;
    public int gameCount;
    public int rateDialogCounter;
    public int rateUsCounter;
    public int exitCount;
    /**
     * These flags are static, so they are read and written through the class rather than the
     * instance.
     */
    public static boolean inGame;
    public static boolean gameStarted;
    public int potLevel;
    public int playSeconds;
    public long chips;
    public int selectedButton;
    public static boolean needsRefresh;
}
