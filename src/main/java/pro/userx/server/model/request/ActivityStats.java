/*
 * Holds four integer counters for one activity (screens, clicks, swipes and params), each
 * serialized under its own name. ActivityRequest.generate starts them through the no-argument
 * constructor.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class ActivityStats {

    @SerializedName("screensCount")
    @Keep
    private int screensCount;

    @SerializedName("clicksCount")
    @Keep
    private int clicksCount;

    @SerializedName("swipesCount")
    @Keep
    private int swipesCount;

    @SerializedName("paramsCount")
    @Keep
    private int paramsCount;

    /**
     * Takes the counts as given, with no check that they are non-negative.
     */
    public ActivityStats(int screensCount, int clicksCount, int swipesCount, int paramsCount) {
        this.screensCount = screensCount;
        this.clicksCount = clicksCount;
        this.swipesCount = swipesCount;
        this.paramsCount = paramsCount;
    }

    /**
     * Every count starts at zero, the Java default for int fields.
     */
    public ActivityStats() {}

    @Keep
    public int getClicksCount() {
        return clicksCount;
    }

    @Keep
    public int getParamsCount() {
        return paramsCount;
    }

    @Keep
    public int getScreensCount() {
        return screensCount;
    }

    @Keep
    public int getSwipesCount() {
        return swipesCount;
    }

    /**
     * Each setter replaces its count rather than adding to it, so code that counts events must
     * read the value, increment it and write it back.
     */
    @Keep
    public void setClicksCount(int clicksCount) {
        this.clicksCount = clicksCount;
    }

    @Keep
    public void setParamsCount(int paramsCount) {
        this.paramsCount = paramsCount;
    }

    @Keep
    public void setScreensCount(int screensCount) {
        this.screensCount = screensCount;
    }

    @Keep
    public void setSwipesCount(int swipesCount) {
        this.swipesCount = swipesCount;
    }
}
