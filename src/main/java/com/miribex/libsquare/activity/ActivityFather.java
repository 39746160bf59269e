package com.miribex.libsquare.activity;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

/**
 * Base of the square editors. Adds the edit state that text editing and open panels enter.
 */
public class ActivityFather extends FragmentActivityTemplate {

    /**
     * Only a flag; nothing in this class reads it.
     */
    protected boolean inEditState = false;

    public void enterEditState() {
        inEditState = true;
    }

    public void exitEditState() {
        inEditState = false;
    }
}
