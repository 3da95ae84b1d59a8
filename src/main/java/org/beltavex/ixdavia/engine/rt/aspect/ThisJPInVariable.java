/*
 * Holds three strings, prex, localPart and uri, through plain setters and getters; nothing
 * validates or links them, and each reads null until its setter runs.
 */
package org.beltavex.ixdavia.engine.rt.aspect;

public class ThisJPInVariable {
    private String prex;
    private String localPart;
    private String uri;
    
    public void setPrex(String prex) {
        this.prex = prex;
    }

    public String getPrex() {
        return prex;   
    }
    
    public void setLocalPart(String localPart) {
        this.localPart = localPart;
    }

    public String getLocalPart() {
        return localPart;
    }
    
    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
