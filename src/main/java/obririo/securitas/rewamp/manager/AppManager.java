/*
 * Holds one eagerly created process-wide instance that owns a single UserManager, InitialSyncMgr
 * and BackgroundTaskMgr, so every caller of getAppManager reaches the same three manager objects.
 */
package obririo.securitas.rewamp.manager;

public class AppManager {

    private static final AppManager ourInstance = new AppManager();
    private UserManager userManager = new UserManager();
    private InitialSyncMgr initialSyncMgr = new InitialSyncMgr();
    private BackgroundTaskMgr backgroundTaskMgr = new BackgroundTaskMgr();

    public static AppManager getAppManager() {

        return ourInstance;
    }

    private AppManager() {
    }

    public InitialSyncMgr getInitialSyncMgr() {
        return initialSyncMgr;
    }

    public BackgroundTaskMgr getBTaskMgr() {
        return backgroundTaskMgr;
    }

    public UserManager getUserManager() {
        return userManager;
    }

}
