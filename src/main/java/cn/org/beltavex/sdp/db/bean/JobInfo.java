/*
 * Pairs a job identifier with its computation system name in a serializable bean.
 */
package cn.org.beltavex.sdp.db.bean;

import java.io.Serializable;

public class JobInfo implements Serializable{

    private String jobId;
    /**
     * computation system
     */
    private String csName;

    /**
     * Both fields start as empty strings rather than null.
     */
    public JobInfo() {
        this.jobId = "";
        this.csName = "";
    }

    /**
     * Argument order is system name, then job identifier.
     */
    public JobInfo(String csName, String jobId) {
        this.jobId = jobId;
        this.csName = csName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }
}
