/*
 * Request body type that extends Payload's device and app fields with task-specific values. All
 * fields start null, and the setters store references as given, so the params map stays shared
 * with the caller.
 */
package com.bramevel.mcpsdk.payload;

import java.util.Map;

/**
 * Adds a task id, a url and a string map to Payload.
 */
public class ParamsPayload extends Payload{
    private String taskId;
    private String url;
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
