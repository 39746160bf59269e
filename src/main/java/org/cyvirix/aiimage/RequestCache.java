/*
 * A serializable record of one request, with an id, a type, a value and the time it was created,
 * plus plain getters and setters.
 */
package org.cyvirix.aiimage;

import java.io.Serializable;
import java.util.Date;

public class RequestCache implements Serializable {
    public static final long serialVersionUID = 1L;
    private String reqId;
    private String reqType;
    private String reqValue;
    private Date reqDate;

    /**
     * The no-arg form leaves every field null, reqDate included, until the setters run.
     */
    public RequestCache() {

    }

    @Override
    public String toString() {
        return "RequestCache [reqId=" + reqId
                + ", reqType=" + reqType
                + ", reqValue=" + reqValue
                + ", reqDate=" + reqDate + "]";
    }

    public RequestCache(String reqId, String reqType, String reqValue) {
        this.reqId = reqId;
        this.reqType = reqType;
        this.reqValue = reqValue;
        // Stamps the current clock time, so reqDate records when this object was built, not when
        // it is later read or serialized.
        this.reqDate = new Date();
    }

    public Date getReqDate() {
        return reqDate;
    }

    public String getReqId() {
        return reqId;
    }

    public String getReqType() {
        return reqType;
    }

    public String getReqValue() {
        return reqValue;
    }

    public void setReqDate(Date reqDate) {
        this.reqDate = reqDate;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public void setReqValue(String reqValue) {
        this.reqValue = reqValue;
    }

}
