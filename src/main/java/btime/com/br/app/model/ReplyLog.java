package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored log of a sent reply, kept until expiresAt; ReplyLogDao deletes the expired ones.
 * Same shape as SyncedOrderLog.
 */
public class ReplyLog extends RealmObject {

    @PrimaryKey
    private String uuid;
    private Date expiresAt;
}
