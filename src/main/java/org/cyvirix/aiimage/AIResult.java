/*
 * A serializable base result that holds only a type tag. Each subclass sets resultType in its
 * constructors to name the payload it carries. Callers read the tag through getResultType to pick
 * the subclass.
 */
package org.cyvirix.aiimage;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AIResult implements Serializable {

    public static final long serialVersionUID = 1L;

    public enum AIResultType {
        AI_RESULT_TYPE_UNSUPPORTED,
        AI_RESULT_TYPE_IMAGE,
        AI_RESULT_TYPE_JSON,
        AI_RESULT_TYPE_IMAGES,
        AI_RESULT_TYPE_VIDEO,
    }

    protected AIResultType resultType;

    @NonNull
    @Override
    public String toString() {
        return "AIResult [resultType=" + resultType + "]";
    }

    public AIResultType getResultType() {
        return resultType;
    }


    /**
     * Transient, so Java serialization skips it and it is null after deserializing.
     */
    public transient String uuid;

    public AIResult() {
        this.resultType = AIResultType.AI_RESULT_TYPE_UNSUPPORTED;
    }
}
