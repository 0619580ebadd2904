/*
 * Plain mutable holder for two int positions, tPos and yPos, each 0 until its setter is called.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

public class CheckBoxModel {

    private int tPos;
    private int yPos;

    public int gettPos() {
        return tPos;
    }

    public void settPos(int tPos) {
        this.tPos = tPos;
    }

    public int getyPos() {
        return yPos;
    }

    public void setyPos(int yPos) {
        this.yPos = yPos;
    }
}
