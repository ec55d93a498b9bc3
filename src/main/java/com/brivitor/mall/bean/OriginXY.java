/*
 * The place a card of the first-charge draw grid started from (its x and y in the grid) and the
 * offset it moved by to gather on the centre card (toX, toY), kept so that it can be moved back.
 */
package com.brivitor.mall.bean;

public class OriginXY {
    private int x;
    private int y;
    private int toX;
    private int toY;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getToX() {
        return toX;
    }

    public void setToX(int toX) {
        this.toX = toX;
    }

    public int getToY() {
        return toY;
    }

    public void setToY(int toY) {
        this.toY = toY;
    }
}
