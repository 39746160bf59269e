package org.obvivex.sysutillib.bitmap.output.save;

/** The shared folder a saved image goes to. */
public enum SaveDIR {
    PICTURES
}
