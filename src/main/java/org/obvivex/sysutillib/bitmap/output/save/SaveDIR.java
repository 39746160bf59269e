package org.obvivex.sysutillib.bitmap.output.save;

import android.os.Environment;

/**
 * Public folder a gallery save goes into.
 */
public enum SaveDIR {
    /**
     * Holds the platform's standard Pictures folder name, not a full path.
     */
    PICTURES(Environment.DIRECTORY_PICTURES);

    private final String dirName;

    SaveDIR(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
