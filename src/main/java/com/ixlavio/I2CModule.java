/*
 * Exposes card tasks from the McpSdk SDK to JavaScript as a React Native bridge module. Each task
 * method reads authToken and cardRefNumber from the JS params and packs them into an authParams
 * map under the keys "authToken" and "cardRefNo". It wraps the JS callback in a ResultCallback and
 * sets up a dialog-style TaskType. It then starts a named task on the McpSdk singleton, which
 * MainActivity.onStart initializes. The Refreshable each start returns is kept in one field, so
 * closeWindow only ever acts on the most recently started task.
 */
package com.ixlavio;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.config.DisplayType;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.interfaces.Refreshable;
import com.meetcleo.cleo.R;

import java.util.HashMap;
import java.util.Map;

public class I2CModule extends ReactContextBaseJavaModule {
    /**
     * Holds the task from the latest start call, or null once closeWindow has handled it; each new
     * start overwrites it.
     */
    private Refreshable _currentTask = null;
    I2CModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, as NativeModules.I2C.
        return "I2C";
    }

    @ReactMethod
    public void activateCard(ReadableMap params, Callback callback) {
        String authToken = params.getString("authToken");
        String cardRefNumber = params.getString("cardRefNumber");

        Map<String, String> authParams = new HashMap<>();
        authParams.put("authToken", authToken);
        authParams.put("cardRefNo", cardRefNumber);

        // The wrapper ensures the JS callback fires at most once, whichever SDK outcome arrives
        // first.
        ResultCallback resultCallback = new ResultCallback(callback);

        TaskType taskType = new TaskType();
        taskType.setDisplayType(DisplayType.DIALOG);
        taskType.setBackgroundColor(String.valueOf(R.color.primary_dark));
        taskType.setTitle("Activate card");
        taskType.setBarColorRes(R.color.primary_dark);
        // The SDK task name is "activateCard"; the title and colours only affect the dialog's
        // look.
        _currentTask = McpSdk.getInstance().start("activateCard", authParams, taskType, resultCallback);
    }

    @ReactMethod
    public void changePin(ReadableMap params, Callback callback) {
        String authToken = params.getString("authToken");
        String cardRefNumber = params.getString("cardRefNumber");

        Map<String, String> authParams = new HashMap<>();
        authParams.put("authToken", authToken);
        authParams.put("cardRefNo", cardRefNumber);

        ResultCallback resultCallback = new ResultCallback(callback);
        TaskType taskType = new TaskType();
        taskType.setDisplayType(DisplayType.DIALOG);
        taskType.setBackgroundColor(String.valueOf(R.color.primary_dark));
        taskType.setTitle("Change pin");
        taskType.setBarColorRes(R.color.primary_dark);
        _currentTask = McpSdk.getInstance().start("changePin", authParams, taskType, resultCallback);
    }

    @ReactMethod
    public void closeWindow() {
        // The null check makes a second closeWindow, or one called before any task has started, do
        // nothing.
        if (_currentTask != null) {
            _currentTask.onRefresh();
            // Clearing the field stops a later closeWindow from refreshing the same task twice.
            _currentTask = null;
        }
    }

    @ReactMethod
    public void displayCardDetails(ReadableMap params, Callback callback) {
        String authToken = params.getString("authToken");
        String cardRefNumber = params.getString("cardRefNumber");

        Map<String, String> authParams = new HashMap<>();
        authParams.put("authToken", authToken);
        authParams.put("cardRefNo", cardRefNumber);

        ResultCallback resultCallback = new ResultCallback(callback);
        TaskType taskType = new TaskType();
        taskType.setDisplayType(DisplayType.DIALOG);
        taskType.setBackgroundColor(String.valueOf(R.color.primary_dark));
        taskType.setTitle("Card details");
        taskType.setBarColorRes(R.color.primary_dark);
        // The JS method displayCardDetails starts the SDK task "revealCardInfo", so the JS and SDK
        // names differ.
        _currentTask = McpSdk.getInstance().start("revealCardInfo", authParams, taskType, resultCallback);
    }

    @ReactMethod
    public void setPin(ReadableMap params, Callback callback) {
        String authToken = params.getString("authToken");
        String cardRefNumber = params.getString("cardRefNumber");

        Map<String, String> authParams = new HashMap<>();
        authParams.put("authToken", authToken);
        authParams.put("cardRefNo", cardRefNumber);

        ResultCallback resultCallback = new ResultCallback(callback);
        TaskType taskType = new TaskType();
        taskType.setDisplayType(DisplayType.DIALOG);
        taskType.setBackgroundColor(String.valueOf(R.color.primary_dark));
        taskType.setTitle("Set pin");
        taskType.setBarColorRes(R.color.primary_dark);
        // The SDK task name "setPin" matches the JS method name, unlike displayCardDetails.
        _currentTask = McpSdk.getInstance().start("setPin", authParams, taskType, resultCallback);
    }
}
