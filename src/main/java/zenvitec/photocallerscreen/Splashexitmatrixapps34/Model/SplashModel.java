/*
 * Immutable holder for one promoted app: a display name, a value that LoadApps fills from the JSON
 * "icon" field, and a link. All three are set only by the constructor.
 */
package zenvitec.photocallerscreen.Splashexitmatrixapps34.Model;

public class SplashModel {
    private String appName, appUrl, appLink;

    public SplashModel(String appName, String appUrl, String appLink) {
        this.appName = appName;
        this.appUrl = appUrl;
        this.appLink = appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppLink() {
        return appLink;
    }
}
