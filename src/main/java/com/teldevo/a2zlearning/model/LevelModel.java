/*
 * One exam level: its number as text ("1" to "3" in Quiz_Start_Instruction), a drawable id for the
 * lock icon, and a status of "open" or "lock".
 */
package com.teldevo.a2zlearning.model;

public class LevelModel {
    private String levelno;
    private int lockimg;
    private String levelstatus;

    public LevelModel(String levelno, int lockimg, String levelstatus) {
        this.levelno = levelno;
        this.lockimg = lockimg;
        this.levelstatus = levelstatus;
    }

    public String getLevelno() {
        return levelno;
    }

    public int getLockimg() {
        return lockimg;
    }

    public String getLevelstatus() {
        return levelstatus;
    }
}
