/*
 * Serializable bean that describes a page task. It holds success, failure and cancel redirect
 * strings, each paired with a matching Pin field, plus HTML, a page title, request parameters, and
 * a URL with its Pin and target. Fields start null, and every setter and getter passes values
 * straight through without checks or defaults.
 */
package com.bramevel.mcpsdk.model;

import java.io.Serializable;
import java.util.Map;

public class TaskInfo implements Serializable {
    private String cancelRedirect;
    /**
     * The Pin fields here and below, and urlPin, have getters but no setters, so this class never
     * assigns them.
     */
    private String cancelRedirectPin;
    private String failureRedirect;
    private String failureRedirectPin;
    private String html;
    private String pageTitle;
    /**
     * Serializing a TaskInfo also serializes this map, so its concrete type must itself be
     * Serializable or writing the object throws NotSerializableException.
     */
    private Map<String, String> requestParameters;
    private String successRedirect;
    private String successRedirectPin;
    private String url;
    private String urlPin;
    private String urlTarget;

    public String getCancelRedirect() {
        return cancelRedirect;
    }

    public void setCancelRedirect(String cancelRedirect) {
        this.cancelRedirect = cancelRedirect;
    }

    /**
     * Stores the caller's map reference as is, so later changes to that map are visible through
     * getRequestParameters.
     */
    public void setRequestParameters(Map<String, String> requestParameters) {
        this.requestParameters = requestParameters;
    }

    public String getCancelRedirectPin() {
        return cancelRedirectPin;
    }

    public void setFailureRedirect(String failureRedirect) {
        this.failureRedirect = failureRedirect;
    }

    public String getFailureRedirect() {
        return failureRedirect;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getFailureRedirectPin() {
        return failureRedirectPin;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getHtml() {
        return html;
    }

    public void setSuccessRedirect(String successRedirect) {
        this.successRedirect = successRedirect;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getRequestParameters() {
        return requestParameters;
    }

    public void setUrlTarget(String urlTarget) {
        this.urlTarget = urlTarget;
    }

    public String getSuccessRedirect() {
        return successRedirect;
    }

    public String getSuccessRedirectPin() {
        return successRedirectPin;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPin() {
        return urlPin;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    @Override
    public String toString() {
        // Null string fields print as the quoted word, e.g. an instance with only url set to "a"
        // prints url='a' and cancelRedirect='null'. The full html and map contents are included.
        return "TaskInfo{" +
                "cancelRedirect='" + cancelRedirect + '\'' +
                ", cancelRedirectPin='" + cancelRedirectPin + '\'' +
                ", failureRedirect='" + failureRedirect + '\'' +
                ", failureRedirectPin='" + failureRedirectPin + '\'' +
                ", html='" + html + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                ", requestParameters=" + requestParameters +
                ", successRedirect='" + successRedirect + '\'' +
                ", successRedirectPin='" + successRedirectPin + '\'' +
                ", url='" + url + '\'' +
                ", urlPin='" + urlPin + '\'' +
                ", urlTarget='" + urlTarget + '\'' +
                '}';
    }
}
