/*
 * A serializable cutout result that holds three string fields, a person count, an array of Person
 * boxes and a spend value, exposed through plain getters and setters with the snake_case names as
 * they stand.
 */
package com.miribex.instabokeh.cutout;

import java.io.Serializable;

public class CutItem implements Serializable{
    String foreground;
    String labelmap;
    String scoremap;
    /**
     * person_info and person_num are set separately, and nothing here keeps the count equal to the
     * array length.
     */
    Person[] person_info;
    int person_num;
    int spend;

    public String getForeground() {
        return foreground;
    }

    public String getLabelmap() {
        return labelmap;
    }

    public Person[] getPerson_info() {
        return person_info;
    }

    public int getPerson_num() {
        return person_num;
    }

    public String getScoremap() {
        return scoremap;
    }

    public int getSpend() {
        return spend;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setLabelmap(String labelmap) {
        this.labelmap = labelmap;
    }

    public void setPerson_info(Person[] person_info) {
        this.person_info = person_info;
    }

    public void setPerson_num(int person_num) {
        this.person_num = person_num;
    }

    public void setScoremap(String scoremap) {
        this.scoremap = scoremap;
    }

    public void setSpend(int spend) {
        this.spend = spend;
    }

    /**
     * One detected person: a box given by left, top, width and height, plus a score, all stored as
     * floats. The class adds no checks or conversions, so units and ranges are exactly what
     * whoever sets them supplies.
     */
    public static class Person implements Serializable{
        float height;
        float left;
        float score;
        float top;
        float width;

        public float getHeight() {
            return height;
        }

        public float getLeft() {
            return left;
        }

        public float getScore() {
            return score;
        }

        public float getTop() {
            return top;
        }

        public float getWidth() {
            return width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }
}
