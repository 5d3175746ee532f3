package com.bramevel.mcpsdk.config;

import com.bramevel.mcpsdk.ColorResIds;

import java.io.Serializable;

/*
 * TaskType holds the ui configuration of a task: how the screen is shown and loaded, its title and colours
 */
public class TaskType implements Serializable {
    private DisplayType displayType = DisplayType.DEFAULT;
    private LoadMode loadMode = LoadMode.PRELOAD;
    private final RequestLocale locale = RequestLocale.en_US;
    private String title;
    private String headerText;
    private String progressColor;
    private String backgroundColor;
    private String logoName;
    private String iconName;
    private boolean actionBarHidden;
    private boolean backButtonHidden;
    private int barColorRes = ColorResIds.colorPrimary;
    private final int textColorRes = ColorResIds.colorAccent;

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
    }

    public RequestLocale getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getLogoName() {
        return logoName;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isActionBarHidden() {
        return actionBarHidden;
    }

    public boolean isBackButtonHidden() {
        return backButtonHidden;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    public void setBarColorRes(int barColorRes) {
        this.barColorRes = barColorRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}
