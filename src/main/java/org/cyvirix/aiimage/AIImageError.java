package org.cyvirix.aiimage;

/**
 * Outcome of an AI request: its code, and for a server error the status the server answered
 * (1006: the photo does not suit the effect, e.g. no face found).
 */
public class AIImageError {

    public enum AIImageErrorCode {
        AIIMAGE_SUCCESS,
        AIIMAGE_NETWORK_ERROR,
        AIIMAGE_SERVER_ERROR,
        AIIMAGE_TIMEOUT,
        AIIMAGE_FAILED,
    }

    public AIImageErrorCode mCode;
    /**
     * The server's status for AIIMAGE_SERVER_ERROR, such as 1006.
     */
    public int mRefCode;

    public AIImageError(AIImageErrorCode code, int refCode) {
        mCode = code;
        mRefCode = refCode;
    }

    @Override
    public String toString() {
        return "AIImageError [mCode=" + mCode + ", mRefCode=" + mRefCode + "]";
    }
}
