package obririo.securitas.rewamp.bean;

/**
 * The same document movement row as SyncDetailBean, as read by HttpSyncDocDetails in the initial
 * sync.
 */
public class SyncDocDetailBean extends SyncDetailBean {
}
