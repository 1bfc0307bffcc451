/*
 * Process-wide lookup of localized strings: getMessage reads from the injected Application, so the
 * shared instance must have its application set before any call.
 */
package hk.calvonor.hedleyindex.language;

import android.app.Application;

import javax.inject.Inject;

public class AppMessageManager {

    public static AppMessageManager getInstance() {
        return Holder.INSTANCE;
    }

    @Inject
    Application application;

    private static class Holder {
        private final static AppMessageManager INSTANCE = new AppMessageManager();
    }

    public String getMessage(int messageId) {
        return application.getString(messageId)!=null?application.getString(messageId):"";
    }

}
