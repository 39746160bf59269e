/*
 * Holds a JSON response as an unparsed string, tagged AI_RESULT_TYPE_JSON; nothing here parses or
 * checks it.
 */
package org.cyvirix.aiimage;

import androidx.annotation.NonNull;

public class AIResultJson extends AIResult {

    public AIResultJson() {
        this.resultType = AIResultType.AI_RESULT_TYPE_JSON;
    }

    private String jsonStr;

    @NonNull
    @Override
    public String toString() {
        // Includes the whole JSON string, so the printed text grows with the payload.
        return "AIResultJson [resultType=" + resultType + ", jsonStr=" + jsonStr + "]";
    }

    public AIResultJson(String jsonStr) {
        this.resultType = AIResultType.AI_RESULT_TYPE_JSON;
        this.jsonStr = jsonStr;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
